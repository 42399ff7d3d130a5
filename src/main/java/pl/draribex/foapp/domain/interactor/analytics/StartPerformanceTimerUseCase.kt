/*
 * Starts a performance timer in PerformanceAnalyticsRepo, keyed by report type and event type,
 * through a direct call that returns nothing; this class only starts timers.
 */
package pl.draribex.foapp.domain.interactor.analytics

import pl.draribex.foapp.domain.repo.analytics.PerformanceAnalyticsRepo
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType

public class StartPerformanceTimerUseCase(private val performanceAnalyticsRepo: PerformanceAnalyticsRepo) {
    public operator fun invoke(reportName: AnalyticsReportTypes, eventName: PerformanceAnalyticsEventType) {
        performanceAnalyticsRepo.startTimer(reportName, eventName)
    }
}
