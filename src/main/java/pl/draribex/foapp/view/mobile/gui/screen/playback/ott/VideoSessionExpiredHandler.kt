/*
 * Passes each Throwable on to the view model's onVideoSessionExpired handler.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

private class VideoSessionExpiredHandler(private val receiver: OttPlaybackViewModel) : (Throwable) -> Unit {

    override fun invoke(p0: Throwable) = receiver.onVideoSessionExpired(p0)
}
