/*
 * Creates an EndPerformanceTimerUseCase, resolving its single PerformanceAnalyticsRepo dependency
 * by type from the Koin scope given to invoke.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.analytics.EndPerformanceTimerUseCase
import pl.draribex.foapp.domain.repo.analytics.PerformanceAnalyticsRepo

internal object EndPerformanceTimerUseCaseFactory :
    Function2<Scope, ParametersHolder, EndPerformanceTimerUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): EndPerformanceTimerUseCase {
        // The repo is looked up on each invoke, never cached in this object.
        return EndPerformanceTimerUseCase(
            scope.get<PerformanceAnalyticsRepo>()
        )
    }
}
