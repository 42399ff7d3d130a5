/*
 * Cancels a running performance timer, identified by report type and event type, by delegating
 * directly to the performance analytics repository and returning whatever it returns.
 */
package pl.draribex.foapp.domain.interactor.analytics

import pl.draribex.foapp.domain.repo.analytics.PerformanceAnalyticsRepo
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType

class CancelTimerPerformanceUseCase(
    private val performanceAnalyticsRepo: PerformanceAnalyticsRepo
) {

    operator fun invoke(reportName: AnalyticsReportTypes, eventName: PerformanceAnalyticsEventType) = performanceAnalyticsRepo.cancelTimer(reportName, eventName)

}
