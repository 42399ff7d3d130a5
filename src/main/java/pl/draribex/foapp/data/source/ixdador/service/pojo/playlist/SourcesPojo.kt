/*
 * Groups media source lists by streaming format key (DASH, DASH_HEVC, HLS, HLS_HEVC, MP4). Each
 * list stays null when its key is missing from the JSON.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.drm.SourcePojo

@JsonClass(generateAdapter = true)
data class SourcesPojo(
    @Json(name = "DASH")
    val dashSources: List<SourcePojo>? = null,
    @Json(name = "DASH_HEVC")
    val dashHevcSources: List<SourcePojo>? = null,
    @Json(name = "HLS")
    val hlsSources: List<SourcePojo>? = null,
    @Json(name = "HLS_HEVC")
    val hlsHevcSources: List<SourcePojo>? = null,
    @Json(name = "MP4")
    val mp4Sources: List<SourcePojo>? = null
)
