/*
 * Pairs a stream URL with the SourceType naming its format and codec.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.mediasource

import pl.draribex.foapp.domain.model.player.SourceType

data class SourceWithType(val type: SourceType, val url: String)
