/*
 * Holds a mutable record of the playing item, its media and video types and its playback progress
 * at the moment network connectivity was lost. The class is marked deprecated.
 */
package pl.draribex.foapp.domain.model.player

import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

@Deprecated(
    message = "Since change that after lost network connection app shouldn't close player " +
            "that class is maybe should be removed in future",
)
data class LostConnectionData(
    var productId: Int,
    var type: IxdaDorItem.Type,
    var mediaType: MediaSourceType,
    var videoType: VideoType,
    var progressTime: Long,
    var hasLostConnection: Boolean = true
) {
    companion object {
        /**
         * EMPTY uses -1 and NOT_KNOWN placeholders, a zero position and a cleared
         * hasLostConnection flag, so it reads as no lost connection.
         */
        val EMPTY = LostConnectionData(
            productId = -1,
            type = IxdaDorItem.Type.NOT_KNOWN,
            mediaType = MediaSourceType.NOT_KNOWN,
            videoType = VideoType.NOT_KNOWN,
            progressTime = 0,
            hasLostConnection = false,
        )
    }
}
