/*
 * Creates a SetCurrentViewUseCase by resolving its AnalyticsRepo from the Koin scope given to
 * invoke.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.analytics.SetCurrentViewUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object SetCurrentViewUseCaseFactory : Function2<Scope, ParametersHolder, SetCurrentViewUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SetCurrentViewUseCase {
        // A fresh instance is returned per call; the repo it receives is whatever the scope's
        // definition yields.
        return SetCurrentViewUseCase(
            scope.get<AnalyticsRepo>()
        )
    }
}
