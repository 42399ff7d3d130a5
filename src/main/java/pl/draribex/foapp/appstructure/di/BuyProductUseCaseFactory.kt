package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.rent.BuyProductUseCase
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

internal object BuyProductUseCaseFactory : (Scope, ParametersHolder) -> BuyProductUseCase {
    /**
     * Injection parameters are ignored. Every BuyProductUseCase gets whichever IxdaDorClient
     * this scope resolves.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BuyProductUseCase {
        return BuyProductUseCase(scope.get<IxdaDorClient>())
    }
}
