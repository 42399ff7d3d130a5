/*
 * Function object that forwards each Programme it receives to the view model's playNextProgramme
 * and returns that call's result.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme

private class CatchupEndedHandler(
        private val receiver: OttPlaybackViewModel
) : (Programme) -> Unit {

    override fun invoke(p0: Programme) = receiver.playNextProgramme(p0)
}
