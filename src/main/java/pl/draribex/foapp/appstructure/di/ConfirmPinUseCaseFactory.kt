/*
 * Builds a new ConfirmPinUseCase on every call from the IxdaDorClient found in the given Koin
 * scope, and reads nothing from the injection parameters.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.rent.ConfirmPinUseCase
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

internal object ConfirmPinUseCaseFactory : (Scope, ParametersHolder) -> ConfirmPinUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConfirmPinUseCase {
        return ConfirmPinUseCase(scope.get<IxdaDorClient>())
    }
}
