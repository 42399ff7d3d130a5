/*
 * Holds one JSON model, read with a Moshi-generated adapter, that carries category, section and
 * main-category fields together, so one payload type can decode any of the three shapes. Keys
 * missing from the JSON keep the constructor defaults. The companion's extension function turns
 * the decoded layout enum into the domain Section.LayoutType that section-building code uses.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.ImageSetPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.section.SectionElementPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.section.SectionLayoutPojo
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section

/**
 * Every property has a default: nullable ones start as null, both type fields as NOT_DEFINED, the
 * flags as false and elements as an empty list. So an object with only "key" and "elements" still
 * decodes, and the category fields stay unset.
 */
@JsonClass(generateAdapter = true)
data class CategoryPojo(
            //Category
            @field:Json(name = "id")
            var id: Int? = null,
            @field:Json(name = "title")
            var title: String? = null,
            @field:Json(name = "type")
            var type: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED,
            @Json(name = "type_")
            var type_: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED,

            @Json(name = "categoryType")
            var categoryType: CategoryItemTypePojo? = null,
            @field:Json(name = "images")
            var images: ImageSetPojo? = null,
            @field:Json(name = "slug")
            var slug: String? = null,
            @field:Json(name = "level")
            var level: String? = null,
            @field:Json(name = "label")
            var label: String? = null,
            @field:Json(name = "externalUid")
            var externalUid: String? = null,
            @field:Json(name = "name")
            var name: String? = null,
            @field:Json(name = "itemType")
            var itemType: String? = null,
            @field:Json(name = "kids")
            var kids: Boolean = false,

            //Section
            @field:Json(name = "key")
            var key: String? = null,
            @field:Json(name = "elements")
            var elements: List<SectionElementPojo> = listOf(),
            @field:Json(name = "isCatalog")
            var isCatalog: Boolean = false,
            @field:Json(name = "isAutoplay")
            var isAutoplay: Boolean = false,
            @field:Json(name = "layout")
            var layout: SectionLayoutPojo? = null,

            //MainCategory
            @field:Json(name = "description")
            val description: String? = null,
            @field:Json(name = "mainCategory")
            val mainCategory: MainCategoryPojo? = null,
) {


    // Because the extension lives in the companion, callers outside the class need it in scope,
    // for example by importing CategoryPojo.Companion.getLayoutType.
    companion object {
         /**
          * Reads only layout and ignores the category fields, so it can be called on any decoded
          * shape.
          */
         fun CategoryPojo.getLayoutType(): Section.LayoutType {
            // A null layout (the key was absent) matches no branch and falls through to the else,
            // giving NOT_KNOWN.
            return when (layout) {
                SectionLayoutPojo.HERO -> Section.LayoutType.HERO
                SectionLayoutPojo.LOGO -> Section.LayoutType.LOGO
                // Two source values collapse into one domain layout, so BANNER_LIST and BANNER
                // render the same.
                SectionLayoutPojo.BANNER_LIST, SectionLayoutPojo.BANNER -> Section.LayoutType.BANNER
                SectionLayoutPojo.ONE_LINE -> Section.LayoutType.ONE_LINE
                SectionLayoutPojo.ONE_LINE_PROMOTIONAL -> Section.LayoutType.ONE_LINE_PROMOTIONAL
                // TWO_LINE and TWO_LINES both map to TWO_LINES, so either spelling in the payload
                // gives the same result.
                SectionLayoutPojo.TWO_LINE, SectionLayoutPojo.TWO_LINES -> Section.LayoutType.TWO_LINES
                SectionLayoutPojo.LIVE -> Section.LayoutType.LIVE
                SectionLayoutPojo.COLLECTION -> Section.LayoutType.COLLECTION
                SectionLayoutPojo.BILLBOARD -> Section.LayoutType.BILLBOARD
                SectionLayoutPojo.EPG_FILTER -> Section.LayoutType.EPG_FILTER
                SectionLayoutPojo.EPG_SIMPLE -> Section.LayoutType.EPG_SIMPLE
                SectionLayoutPojo.EPG_FULL -> Section.LayoutType.EPG_FULL
                SectionLayoutPojo.LEADERBOARD -> Section.LayoutType.LEADERBOARD
                // The domain has no custom layout, so a CUSTOM section is shown as a one-line row.
                SectionLayoutPojo.CUSTOM -> Section.LayoutType.ONE_LINE
                // The else also catches layout values that are not listed here, so any unmapped
                // value yields NOT_KNOWN.
                SectionLayoutPojo.NOT_DEFINED, SectionLayoutPojo.NOT_KNOWN -> Section.LayoutType.NOT_KNOWN
                else -> Section.LayoutType.NOT_KNOWN
            }
        }
    }
}
