/*
 * Clears the controls' programme-end listener before it notifies the OTT view model, so the
 * controls no longer hold this handler. A private adapter passes each programme change to the
 * playback view model.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.ixdador.ui.ControlsView
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme

internal class LiveProgrammeEndedHandler(
        private val controls: ControlsView,
        private val fragment: OttPlaybackFragment,
) : () -> Unit {

    override fun invoke() {
        controls.liveProgrammeEndListener = null
        fragment.ottViewModel.onLiveProgrammeEnded()
    }
}

private class LiveProgrammeChangeHandler(
        private val receiver: OttPlaybackViewModel
) : (Programme) -> Unit {

    override fun invoke(p0: Programme) = receiver.onLiveProgrammeChange(p0)
}
