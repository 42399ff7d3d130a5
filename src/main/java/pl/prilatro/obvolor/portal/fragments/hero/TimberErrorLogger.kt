/*
 * A callback object that logs each throwable it receives as an error through Timber.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import timber.log.Timber

internal object TimberErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Timber.e(throwable)
}
