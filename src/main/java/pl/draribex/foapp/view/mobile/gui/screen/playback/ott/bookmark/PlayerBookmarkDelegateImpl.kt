/*
 * Builds a watched-bookmark controller through an injected factory and registers it as an
 * analytics listener on the player. Both references are kept so they can be detached later.
 * Because setup releases any earlier controller first, at most one is attached through this
 * delegate at a time.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark

import com.ixdador.player.lib.Player
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem

internal class PlayerBookmarkDelegateImpl :
    IPlayerBookmarkDelegate, KoinComponent {

    private val watchedBookmarkControllerFactory: WatchedBookmarkControllerFactory by inject()

    private var watchedBookmarkController: WatchedBookmarkControllerFactory.WatchedBookmarkController? =
        null

    private var player: Player? = null

    override fun setupBookmarkController(player: Player, item: PlaybackableItem, videoType: VideoType) {
        releaseBookmarkController()

        this.player = player
        // The lambda reads the player's position on each call and falls back to 0 when it is null.
        val controller =
            watchedBookmarkControllerFactory.WatchedBookmarkController(
                playbackableItem = item,
                videoType = videoType,
                getCurrentPositionMs = { player.currentPosition ?: 0 }
            )
        watchedBookmarkController = controller

        player.addAnalyticsListener(controller)
    }

    /**
     * Does nothing when no controller is set. Otherwise it removes the listener and then clears
     * both references.
     */
    override fun releaseBookmarkController() {
        watchedBookmarkController?.let {
            player?.removeAnalyticsListener(it)
            watchedBookmarkController = null
            player = null
        }
    }
}
