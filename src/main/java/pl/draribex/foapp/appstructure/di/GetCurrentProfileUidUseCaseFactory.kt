/*
 * Binds the GetCurrentProfileUidUseCase interface to LegacyGetCurrentProfileUidUseCaseImpl,
 * constructed from the Android Context that the Koin scope resolves.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUidUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.profile.LegacyGetCurrentProfileUidUseCaseImpl

internal object GetCurrentProfileUidUseCaseFactory : (Scope, ParametersHolder) -> GetCurrentProfileUidUseCase {
    /**
     * If the scope cannot resolve a Context, Koin's get throws instead of returning a use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCurrentProfileUidUseCase =
        LegacyGetCurrentProfileUidUseCaseImpl(scope.get<Context>())
}
