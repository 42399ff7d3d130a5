/*
 * Holds a parsed playlist response: its media sources, DRM data and subtitle list, each left null
 * when its key is absent from the JSON.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.drm.DrmPojo

@JsonClass(generateAdapter = true)
data class ProductPlayListPojo(
    @Json(name = "sources")
    val sources: SourcesPojo? = null,
    @Json(name = "drm")
    val drm: DrmPojo? = null,
    @Json(name = "subtitles")
    val subtitles: List<SubtitlesPojo>? = null
)
