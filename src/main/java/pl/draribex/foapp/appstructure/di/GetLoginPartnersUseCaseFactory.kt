package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.appstructure.domain.login.GetLoginPartnersUseCase
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

fun GetLoginPartnersUseCaseFactory(
    scope: Scope,
    parametersHolder: ParametersHolder
): GetLoginPartnersUseCase {
    // Shares the unqualified IxdaDorClient lookup with the banner, login and login-success use
    // cases.
    return GetLoginPartnersUseCase(
        scope.get(IxdaDorClient::class, null, null)
    )
}
