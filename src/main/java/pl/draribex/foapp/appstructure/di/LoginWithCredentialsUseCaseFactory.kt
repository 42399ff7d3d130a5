/*
 * Creates LoginWithCredentialsUseCase from the Koin-resolved GetBasicLoginRequestBuilder and
 * IxdaDorClient, passed in that order.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.appstructure.domain.login.GetBasicLoginRequestBuilder
import pl.draribex.foapp.appstructure.domain.login.LoginWithCredentialsUseCase
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

fun LoginWithCredentialsUseCaseFactory(
    scope: Scope,
    parametersHolder: ParametersHolder
): LoginWithCredentialsUseCase {
    // SocialLoginUseCase takes the same two dependencies in the same order.
    return LoginWithCredentialsUseCase(
        scope.get(GetBasicLoginRequestBuilder::class, null, null),
        scope.get(IxdaDorClient::class, null, null)
    )
}
