/*
 * Koin definition creating UpdatePushTokenUseCase on top of the analytics repository.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.UpdatePushTokenUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object UpdatePushTokenUseCaseFactory : Function2<Scope, ParametersHolder, UpdatePushTokenUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdatePushTokenUseCase {
        // Each call builds a new use case. It depends only on AnalyticsRepo, and params is not
        // consulted.
        return UpdatePushTokenUseCase(scope.get<AnalyticsRepo>())
    }
}
