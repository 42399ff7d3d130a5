package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.ixdador.ui.ControlsView

internal class LiveProgrammeEndedHandler(
        private val controls: ControlsView,
        private val fragment: OttPlaybackFragment,
) : () -> Unit {

    override fun invoke() {
        // Unregisters itself first, so the view model is told only once that the programme ended.
        controls.setLiveProgrammeEndListener(null)
        fragment.ottViewModel.onLiveProgrammeEnded()
    }
}
