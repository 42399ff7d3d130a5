package pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.drm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This Pojo represent drm source, which can be assigned to playable video
 */
@JsonClass(generateAdapter = true)
data class DrmPojo(
    @Json(name = "WIDEVINE")
    val widevine: SourcePojo? = null,
    @Json(name = "CLEAR_KEY")
    val clearKey: SourcePojo? = null
)
