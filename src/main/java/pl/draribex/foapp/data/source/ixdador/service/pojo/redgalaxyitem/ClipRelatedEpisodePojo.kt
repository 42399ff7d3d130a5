/*
 * Holds episode fields decoded from one JSON object by Moshi; each property is nullable and falls
 * back to null when its key is missing.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClipRelatedEpisodePojo(
    @Json(name = "number") val number: Int? = null,
    @Json(name = "relatedProductItemType") val relatedProductItemType: IxdaDorItemTypePojo? = null,
    @Json(name = "relatedProductMainCategory") val relatedProductMainCategory: String? = null
)
