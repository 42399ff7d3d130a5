/*
 * Gives Koin a GetCurrentProfileUseCase by building LegacyGetCurrentProfileUseCaseImpl from the
 * Android Context resolved in the scope.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.profile.LegacyGetCurrentProfileUseCaseImpl

internal object GetCurrentProfileUseCaseFactory : (Scope, ParametersHolder) -> GetCurrentProfileUseCase {
    /**
     * The Context must be registered where this scope can see it, or resolution throws here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCurrentProfileUseCase =
        LegacyGetCurrentProfileUseCaseImpl(scope.get<Context>())
}
