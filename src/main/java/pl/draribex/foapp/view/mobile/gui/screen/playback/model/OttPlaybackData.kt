/*
 * Bundles a PlaybackData with its resolved play list, player configuration, and the source URL and
 * type to play.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.model

import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.domain.model.player.ProductPlayList
import pl.draribex.foapp.domain.model.player.SourceType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview

/**
 * The preview stripe fields default to EMPTY and an empty list, so callers can omit them.
 */
data class OttPlaybackData(
    val playbackData: PlaybackData,
    val playList: ProductPlayList,
    val playerConfig: PlayerConfig,
    val sourceUrl: String,
    val sourceType: SourceType,
    val previewStripeConfig: PlaybackPreview.StripesConfig = PlaybackPreview.StripesConfig.EMPTY,
    val previewStripes: List<PlaybackPreview.Stripe> = emptyList()
)
