/*
 * Declares one synchronous invalidate call with no result or error signal.
 */
package pl.draribex.foapp.domain.repo

interface LegacyWatchedRepo {
    fun invalidate()
}
