/*
 * Models a playback preview reply, mapping JSON "preview" and "sprites" to nullable fields
 * defaulting to null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackPreviewPojo(
    @Json(name = "preview")
    val videoPreview: VideoPreviewPojo? = null,
    @Json(name = "sprites")
    val stripes: StripesPojo? = null
)
