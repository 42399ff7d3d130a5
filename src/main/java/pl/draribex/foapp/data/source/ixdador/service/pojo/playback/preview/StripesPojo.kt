/*
 * Moshi model with an optional config object and an optional list mapped from the JSON key
 * "sprites", both defaulting to null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StripesPojo(
    @Json(name = "config")
    val config: StripesConfigPojo? = null,
    @Json(name = "sprites")
    val data: List<StripesDataPojo>? = null,
)
