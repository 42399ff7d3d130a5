package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.rent.SendPhoneNumberUseCase
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

internal object SendPhoneNumberUseCaseFactory : (Scope, ParametersHolder) -> SendPhoneNumberUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SendPhoneNumberUseCase {
        // A missing IxdaDorClient definition throws here instead of giving the use case a null
        // dependency.
        return SendPhoneNumberUseCase(scope.get<IxdaDorClient>())
    }
}
