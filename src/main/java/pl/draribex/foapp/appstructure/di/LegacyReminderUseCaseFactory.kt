/*
 * Creates a LegacyReminderUseCase backed by an AnalyticsRepo resolved from the Koin scope, wired
 * the same way as AddReminderUseCaseFactory.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.analytics.LegacyReminderUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object LegacyReminderUseCaseFactory : Function2<Scope, ParametersHolder, LegacyReminderUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyReminderUseCase {
        // Throws from get if no AnalyticsRepo is registered.
        return LegacyReminderUseCase(
            scope.get<AnalyticsRepo>()
        )
    }
}
