/*
 * Describes what to play: the item, an optional related item, media source, video type and start
 * times, plus a derived age rating and splash image.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.model

import androidx.annotation.DrawableRes
import pl.draribex.foapp.domain.model.player.MediaSourceType
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.view.mobile.R

data class PlaybackData(
    val item: PlaybackableItem,
    val relatedItem: PlaybackableItem? = null,
    val mediaSourceType: MediaSourceType = item.mediaType,
    val videoType: VideoType = item.defaultVideoType,
    val startTimeMs: Long = NO_TIME,
    val useStartTime: Boolean? = null,
    val liveStartEpochMs: Long = NO_TIME
) {

    companion object {
        /**
         * Sentinel meaning no time was given, used by startTimeMs and liveStartEpochMs.
         */
        const val NO_TIME = -1L
    }

    /**
     * Episodes use the related item's rating, or their own if relatedItem is null; other types use
     * their own.
     */
    val ageRating: Int get() = if (item.type == IxdaDorItem.Type.EPISODE) relatedItem?.rating ?: item.rating else item.rating

    @get:DrawableRes
    val splashScreenResId: Int
        get() = when (item.splashScreen) {
            // 0 stands for no drawable resource.
            PlaybackableItem.SplashScreen.NONE -> 0
            PlaybackableItem.SplashScreen.SETANTA -> R.drawable.splash_setanta
        }

}
