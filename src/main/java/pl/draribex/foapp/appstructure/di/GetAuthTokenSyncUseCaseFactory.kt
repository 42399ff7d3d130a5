/*
 * Binds GetAuthTokenSyncUseCase to LegacyGetAuthTokenSyncUseCaseImpl, whose only input is the
 * Android Context resolved from the Koin scope.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthTokenSyncUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.auth.LegacyGetAuthTokenSyncUseCaseImpl

internal object GetAuthTokenSyncUseCaseFactory : (Scope, ParametersHolder) -> GetAuthTokenSyncUseCase {
    /**
     * Koin's get throws if no Context is registered, so that definition must exist before this
     * runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAuthTokenSyncUseCase =
        LegacyGetAuthTokenSyncUseCaseImpl(scope.get<Context>())
}
