/*
 * Koin definition function that builds GetPaymentVerificationUseCase from the scope's
 * IxdaDorClient.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.rent.GetPaymentVerificationUseCase
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

internal object GetPaymentVerificationUseCaseFactory : (Scope, ParametersHolder) -> GetPaymentVerificationUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPaymentVerificationUseCase {
        // If the scope has no IxdaDorClient definition, scope.get throws and no use case is
        // returned.
        return GetPaymentVerificationUseCase(scope.get<IxdaDorClient>())
    }
}
