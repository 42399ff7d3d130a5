/*
 * Supplies UnregisterNpawUseCase to Koin with the scope's AnalyticsRepo injected.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.UnregisterNpawUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object UnregisterNpawUseCaseFactory : Function2<Scope, ParametersHolder, UnregisterNpawUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnregisterNpawUseCase {
        // The parameters holder is ignored. Resolution throws if AnalyticsRepo has no definition
        // in the scope.
        return UnregisterNpawUseCase(scope.get<AnalyticsRepo>())
    }
}
