/*
 * Holds a video session's times, id, prolong URL and intervals, each optional and defaulting to
 * null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSessionPojo(
    val now: Long? = null,
    val till: Long? = null,
    val videoSessionId: String? = null,
    val prolongUrl: String? = null,
    val prolongInterval: Int? = null,
    val errorInterruptTime: Int? = null,
)
