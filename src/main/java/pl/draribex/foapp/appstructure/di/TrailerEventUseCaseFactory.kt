/*
 * Creates a TrailerEventUseCase on every invocation, handing it the AnalyticsRepo resolved from
 * the scope Koin passes in; the injection parameters are not consulted.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.TrailerEventUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object TrailerEventUseCaseFactory : (Scope, ParametersHolder) -> TrailerEventUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TrailerEventUseCase {
        return TrailerEventUseCase(scope.get<AnalyticsRepo>())
    }
}
