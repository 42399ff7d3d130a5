/*
 * Defines how a watched-bookmark controller is attached to a player for one item and video type,
 * and how it is detached again.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark

import com.ixdador.player.lib.Player
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem

internal interface IPlayerBookmarkDelegate {
    fun setupBookmarkController(player: Player, item: PlaybackableItem, videoType: VideoType)

    fun releaseBookmarkController()
}
