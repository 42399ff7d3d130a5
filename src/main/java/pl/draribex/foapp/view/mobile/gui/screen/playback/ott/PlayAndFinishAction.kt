/*
 * A callback that calls playAndFinishPerformance on the fragment's OTT view model each time it is
 * invoked.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

internal class PlayAndFinishAction(
        private val fragment: OttPlaybackFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.ottViewModel.playAndFinishPerformance()
    }
}
