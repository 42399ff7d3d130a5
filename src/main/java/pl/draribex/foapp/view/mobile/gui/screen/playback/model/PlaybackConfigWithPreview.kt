/*
 * Internal holder that keeps a player configuration, a product play list and a playback preview
 * together as one value.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.model

import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.domain.model.player.ProductPlayList
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview

internal data class PlaybackConfigWithPreview(
    val playerConfig: PlayerConfig,
    val productPlayList: ProductPlayList,
    val preview: PlaybackPreview
)
