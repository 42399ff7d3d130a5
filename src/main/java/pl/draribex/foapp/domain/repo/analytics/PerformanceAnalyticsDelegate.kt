/*
 * Contract for performance timers, each named by the pair of report type and event type passed to
 * start, end or cancel.
 */
package pl.draribex.foapp.domain.repo.analytics

import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType

interface PerformanceAnalyticsDelegate {
    fun startTimer(eventName: AnalyticsReportTypes, type: PerformanceAnalyticsEventType)
    fun endTimer(eventName: AnalyticsReportTypes, type: PerformanceAnalyticsEventType)
    fun cancelTimer(eventName: AnalyticsReportTypes, type: PerformanceAnalyticsEventType)
}
