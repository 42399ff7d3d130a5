/*
 * Result of a playability check: either the VideoType to play, or the Throwable that stopped
 * playback.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.model

import pl.draribex.foapp.domain.model.player.VideoType

sealed class PlayableProgrammeState {

    data class Playable(
        val videoType: VideoType
    ): PlayableProgrammeState()

    data class Error(val exception: Throwable): PlayableProgrammeState()

}
