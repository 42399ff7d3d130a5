/*
 * Creates a CancelTimerPerformanceUseCase around a PerformanceAnalyticsRepo looked up in the Koin
 * scope, the same repo type the start and end timer factories resolve.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.analytics.CancelTimerPerformanceUseCase
import pl.draribex.foapp.domain.repo.analytics.PerformanceAnalyticsRepo

internal object CancelTimerPerformanceUseCaseFactory :
    Function2<Scope, ParametersHolder, CancelTimerPerformanceUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CancelTimerPerformanceUseCase {
        // Fails at resolution time if PerformanceAnalyticsRepo has no definition in reach.
        return CancelTimerPerformanceUseCase(
            scope.get<PerformanceAnalyticsRepo>()
        )
    }
}
