package pl.draribex.foapp.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This Pojo represents subtitles assigned to playable video
 *
 * @param src A url to the subtitles file
 * @param language Language of the subtitles
 */
@JsonClass(generateAdapter = true)
data class SubtitlesPojo(
    @Json(name = "url")
    val src: String? = null,
    @Json(name = "language")
    val language: String? = null
)
