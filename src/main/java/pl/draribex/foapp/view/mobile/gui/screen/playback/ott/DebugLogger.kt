/*
 * A function object that sends each throwable to Timber at debug priority.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import timber.log.Timber

internal object DebugLogger : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        Timber.d(t)
    }
}
