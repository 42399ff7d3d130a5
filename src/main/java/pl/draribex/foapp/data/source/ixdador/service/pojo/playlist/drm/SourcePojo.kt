package pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.drm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This Pojo represent a drm source which comes in a single src
 */
@JsonClass(generateAdapter = true)
data class SourcePojo(
    @Json(name = "src")
    val src: String? = null
)
