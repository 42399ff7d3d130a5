/*
 * Supplies LoginEventUseCase to Koin, injecting the analytics repository from the given scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.LoginEventUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object LoginEventUseCaseFactory : Function2<Scope, ParametersHolder, LoginEventUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginEventUseCase {
        // Params is ignored. The only requirement is an AnalyticsRepo definition reachable from
        // this scope.
        return LoginEventUseCase(scope.get<AnalyticsRepo>())
    }
}
