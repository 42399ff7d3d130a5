/*
 * Forwards performance timer start, end and cancel calls to each delegate in a list, passing the
 * report type and event name through unchanged. The list holds only the delegate that Koin injects
 * under the PERF_DELEGATE qualifier, so any timing state lives in that delegate.
 */
package pl.draribex.foapp.domain.repo.analytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType

class PerformanceAnalyticsRepo : KoinComponent {

    val performanceAnalyticsDelegate: PerformanceAnalyticsDelegate by inject(named(PERF_DELEGATE))

    /**
     * The list is built on first access, so the delegate is resolved when a timer method first
     * runs.
     */
    val analyticsList by lazy {
        mutableListOf(
            performanceAnalyticsDelegate
        )
    }

    fun cancelTimer(reportType: AnalyticsReportTypes, eventName: PerformanceAnalyticsEventType) {
        analyticsList.forEach { it.cancelTimer(reportType, eventName) }
    }

    fun endTimer(reportType: AnalyticsReportTypes, eventName: PerformanceAnalyticsEventType) {
        analyticsList.forEach { it.endTimer(reportType, eventName) }
    }

    fun startTimer(reportType: AnalyticsReportTypes, eventName: PerformanceAnalyticsEventType) {
        analyticsList.forEach { it.startTimer(reportType, eventName) }
    }

    companion object {
        const val PERF_DELEGATE = "GooglePerformanceAnalytics"
    }
}
