/*
 * Holds season fields decoded from JSON by Moshi; both properties are nullable and default to
 * null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClipRelatedSeasonPojo(
    @Json(name = "number") val number: Int? = null,
    @Json(name = "relatedProductItemType") val relatedProductItemType: String? = null
)
