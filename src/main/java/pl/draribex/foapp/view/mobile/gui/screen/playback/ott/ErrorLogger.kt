/*
 * A function object that sends each throwable to Timber at error priority.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import timber.log.Timber

internal object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        Timber.e(t)
    }
}
