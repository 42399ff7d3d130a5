/*
 * Moshi model for a clip's related series, with its id, slug, and the related product's type and
 * main category.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing JSON keys fall back to null.
 */
@JsonClass(generateAdapter = true)
data class ClipRelatedSeriesPojo(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "relatedProductItemType") val relatedProductItemType: IxdaDorItemTypePojo? = null,
    @Json(name = "relatedProductMainCategory") val relatedProductMainCategory: String? = null,
    @Json(name = "relatedProductSlug") val relatedProductSlug: String? = null,
)
