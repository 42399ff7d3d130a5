/*
 * Satisfies the ForceHttpSessionPingUseCase contract with a LegacyForceHttpKeeperUseCase built
 * from the Android Context in the Koin scope.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.ForceHttpSessionPingUseCase
import pl.prilatro.obvolor.portal.legacy.LegacyForceHttpKeeperUseCase

internal object ForceHttpSessionPingUseCaseFactory : (Scope, ParametersHolder) -> ForceHttpSessionPingUseCase {
    /**
     * Callers typed against the interface get the legacy class, and resolution throws without a
     * registered Context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForceHttpSessionPingUseCase =
        LegacyForceHttpKeeperUseCase(scope.get<Context>())
}
