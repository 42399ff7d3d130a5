/*
 * Creates a StartPerformanceTimerUseCase from a PerformanceAnalyticsRepo in the Koin scope, the
 * repo type also used by the cancel and end timer factories.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.analytics.StartPerformanceTimerUseCase
import pl.draribex.foapp.domain.repo.analytics.PerformanceAnalyticsRepo

internal object StartPerformanceTimerUseCaseFactory :
    Function2<Scope, ParametersHolder, StartPerformanceTimerUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StartPerformanceTimerUseCase {
        // Resolution failure surfaces as an exception from get.
        return StartPerformanceTimerUseCase(
            scope.get<PerformanceAnalyticsRepo>()
        )
    }
}
