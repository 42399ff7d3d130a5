/*
 * Describes which catalog a screen shows: a category-based VOD or live list, or a section in a
 * plain or round form. Being `Parcelable`, it can be passed through bundles. Companion helpers map
 * params to a category id, separate category catalogs from sections, and choose the section
 * variant from a layout type.
 */
package pl.prilatro.obvolor.portal.ui.vod

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class CatalogParams : Parcelable {
    abstract val title: String

    @Parcelize
    data class Vod(val categoryId: Int, override val title: String) : CatalogParams()

    @Parcelize
    data class Live(val categoryId: Int, override val title: String) : CatalogParams()

    @Parcelize
    data class Section(val sectionId: Int, override val title: String) : CatalogParams()

    @Parcelize
    data class SectionRound(val sectionId: Int, override val title: String) : CatalogParams()

    companion object {

        /**
         * Section kinds carry no category, so they always yield the fixed value -123 rather than a
         * real id.
         */
        fun catalogParamsToCategoryID(catalogParams: CatalogParams): Int =
            when (catalogParams) {
                is Vod -> catalogParams.categoryId
                is Live -> catalogParams.categoryId
                // sections have no category
                is Section, is SectionRound -> -123
            }

        fun isCategoryCatalog(catalogParams: CatalogParams): Boolean =
            when (catalogParams) {
                is Vod, is Live -> true
                is Section, is SectionRound -> false
            }

        fun sectionParamsByLayoutType(
            sectionId: Int,
            title: String,
            sectionLayoutType: String
        ): CatalogParams {
            // The fully qualified name is needed because, inside this class, `Section` means the
            // nested params class. Only an exact match yields `SectionRound`, and any other layout
            // string falls back to `Section`.
            return if (sectionLayoutType == pl.prilatro.obvolor.portal.models.Section.LT_ONE_LINE_ROUND) {
                SectionRound(sectionId, title)
            } else {
                Section(sectionId, title)
            }
        }
    }
}
