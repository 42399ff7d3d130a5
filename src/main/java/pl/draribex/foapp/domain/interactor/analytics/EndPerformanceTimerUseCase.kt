/*
 * Ends the performance timer for the given report type and event type by delegating to the
 * performance analytics repository and returning whatever its endTimer call returns.
 */
package pl.draribex.foapp.domain.interactor.analytics

import pl.draribex.foapp.domain.repo.analytics.PerformanceAnalyticsRepo
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType

class EndPerformanceTimerUseCase(
    private val performanceAnalyticsRepo: PerformanceAnalyticsRepo
) {

    operator fun invoke(analyticsReportTypes: AnalyticsReportTypes, performanceAnalyticsEventType: PerformanceAnalyticsEventType) = performanceAnalyticsRepo.endTimer(analyticsReportTypes, performanceAnalyticsEventType)
    
}
