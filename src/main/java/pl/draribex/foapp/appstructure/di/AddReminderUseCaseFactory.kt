/*
 * Creates an AddReminderUseCase whose only dependency, an AnalyticsRepo, is resolved from the Koin
 * scope handed to invoke.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.analytics.AddReminderUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object AddReminderUseCaseFactory : Function2<Scope, ParametersHolder, AddReminderUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AddReminderUseCase {
        // The repo lookup throws if no AnalyticsRepo definition is reachable from this scope.
        return AddReminderUseCase(
            scope.get<AnalyticsRepo>()
        )
    }
}
