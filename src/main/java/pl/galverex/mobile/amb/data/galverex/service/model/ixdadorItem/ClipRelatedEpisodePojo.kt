/*
 * Moshi model for a clip's related episode: its number and the related product's type and main
 * category.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so absent keys decode to null.
 */
@JsonClass(generateAdapter = true)
data class ClipRelatedEpisodePojo(
    @Json(name = "number") val number: Int? = null,
    @Json(name = "relatedProductItemType") val relatedProductItemType: IxdaDorItemTypePojo? = null,
    @Json(name = "relatedProductMainCategory") val relatedProductMainCategory: String? = null,
)
