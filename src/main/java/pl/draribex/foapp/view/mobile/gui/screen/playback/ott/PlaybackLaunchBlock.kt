/*
 * Starts the fragment's playbackStateJob inside a caller-supplied scope, so the job's lifetime and
 * cancellation follow that scope.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PlaybackLaunchBlock(private val fragment: OttPlaybackFragment) {
    /**
     * Returns as soon as the coroutine is launched, and code after the call runs alongside
     * playbackStateJob.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            fragment.playbackStateJob()
        }
    }

}
