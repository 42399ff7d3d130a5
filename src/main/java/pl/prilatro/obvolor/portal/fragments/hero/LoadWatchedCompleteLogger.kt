/*
 * A no-argument callback object that writes one debug log entry each time it is invoked.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import timber.log.Timber

internal object LoadWatchedCompleteLogger : () -> Unit {
    override fun invoke() = Timber.d("onLoadWatchedComplete")
}
