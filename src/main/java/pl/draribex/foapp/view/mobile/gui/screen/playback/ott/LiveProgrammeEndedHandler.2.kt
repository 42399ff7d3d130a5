package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme

private class LiveProgrammeEndedHandler(
        private val receiver: OttPlaybackViewModel
) : (Programme) -> Unit {

    /**
     * Reports the ended live programme to onLiveProgrammeChange on the view model.
     */
    override fun invoke(p0: Programme) = receiver.onLiveProgrammeChange(p0)
}
