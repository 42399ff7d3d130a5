/*
 * Holds sprite data: a nullable list of Long "dts" values and a nullable "path" string.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StripesDataPojo(
    @Json(name = "dts")
    val dts: List<Long>? = null,
    @Json(name = "path")
    val path: String? = null
)
