/*
 * Wraps an OttPlaybackViewModel as a plain callback, so code that only has an AnalyticsErrorCode
 * can report it without holding the view model.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.foapp.domain.model.analytics.AnalyticsErrorCode

private class AnalyticsErrorReporter(private val receiver: OttPlaybackViewModel) : (AnalyticsErrorCode) -> Unit {
    override fun invoke(errorCode: AnalyticsErrorCode) {
        receiver.reportError(errorCode)
    }
}
