/*
 * Data holder that Moshi fills from the JSON keys named in the annotations; all four fields are
 * nullable and default to null when a key is missing.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClipRelatedSeriesPojo(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "relatedProductItemType") val relatedProductItemType: IxdaDorItemTypePojo? = null,
    @Json(name = "relatedProductMainCategory") val relatedProductMainCategory: String? = null,
    @Json(name = "relatedProductSlug") val relatedProductSlug: String? = null,
)
