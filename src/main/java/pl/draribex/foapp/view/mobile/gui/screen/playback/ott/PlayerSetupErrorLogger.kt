/*
 * Stateless singleton that logs each Throwable it receives through Timber and does nothing more.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import timber.log.Timber

private object PlayerSetupErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) = Timber.e(e)
}
