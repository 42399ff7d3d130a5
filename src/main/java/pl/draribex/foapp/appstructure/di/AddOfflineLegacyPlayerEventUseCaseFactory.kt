/*
 * Creates an AddOfflineLegacyPlayerEventUseCase from an AnalyticsRepo and a DevLogger looked up in
 * the Koin scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.analytics.player.offline.AddOfflineLegacyPlayerEventUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

/**
 * Its Function2 shape matches Koin's definition type, a Scope-receiver function taking
 * ParametersHolder, so the object can be registered directly in a module.
 */
internal object AddOfflineLegacyPlayerEventUseCaseFactory :
    Function2<Scope, ParametersHolder, AddOfflineLegacyPlayerEventUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AddOfflineLegacyPlayerEventUseCase {
        return AddOfflineLegacyPlayerEventUseCase(
            scope.get<AnalyticsRepo>(),
            scope.get<DevLogger>()
        )
    }
}
