/*
 * Forwards any Throwable to the view model's onVideoSessionExpired and returns that call's result.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

private class ResumePlayerSessionExpiredHandler(
        private val receiver: OttPlaybackViewModel
) : (Throwable) -> Unit {

    override fun invoke(p0: Throwable) = receiver.onVideoSessionExpired(p0)
}
