/*
 * Creates an AddSharedEventUseCase by resolving an AnalyticsRepo from the Koin scope passed in and
 * handing it to the constructor.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.analytics.AddSharedEventUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object AddSharedEventUseCaseFactory : Function2<Scope, ParametersHolder, AddSharedEventUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AddSharedEventUseCase {
        // A new use case object is built on every invoke.
        return AddSharedEventUseCase(
            scope.get<AnalyticsRepo>()
        )
    }
}
