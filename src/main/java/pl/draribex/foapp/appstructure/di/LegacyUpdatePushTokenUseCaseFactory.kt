/*
 * Builds a LegacyUpdatePushTokenUseCase from two lookups in the same Koin scope: the domain
 * UpdatePushTokenUseCase and PreferencesManager_.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.UpdatePushTokenUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.analytics.LegacyUpdatePushTokenUseCase
import pl.prilatro.obvolor.portal.managers.PreferencesManager_

internal object LegacyUpdatePushTokenUseCaseFactory : (Scope, ParametersHolder) -> LegacyUpdatePushTokenUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LegacyUpdatePushTokenUseCase {
        // Arguments resolve left to right, UpdatePushTokenUseCase first; if either lookup throws,
        // no LegacyUpdatePushTokenUseCase is created.
        return LegacyUpdatePushTokenUseCase(
            scope.get<UpdatePushTokenUseCase>(),
            scope.get<PreferencesManager_>(),
        )
    }
}
