/*
 * Koin factory that builds StartAnalyticsUseCase from the analytics repository held in the scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.StartAnalyticsUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object StartAnalyticsUseCaseFactory : Function2<Scope, ParametersHolder, StartAnalyticsUseCase> {

    /**
     * Params is never used. The sole dependency, AnalyticsRepo, must be defined in or visible from
     * this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StartAnalyticsUseCase {
        return StartAnalyticsUseCase(scope.get<AnalyticsRepo>())
    }
}
