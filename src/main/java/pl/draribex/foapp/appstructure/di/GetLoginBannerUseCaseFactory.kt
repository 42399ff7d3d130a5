package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.appstructure.domain.login.GetLoginBannerUseCase
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

fun GetLoginBannerUseCaseFactory(scope: Scope, parametersHolder: ParametersHolder): GetLoginBannerUseCase {
    // Only the IxdaDorClient is needed, looked up without qualifier or parameters.
    return GetLoginBannerUseCase(
        scope.get(IxdaDorClient::class, null, null)
    )
}
