/*
 * Builds SocialLoginUseCase from the Koin-resolved GetBasicLoginRequestBuilder and IxdaDorClient,
 * the same pair that the credential login use case receives.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.appstructure.domain.login.GetBasicLoginRequestBuilder
import pl.draribex.foapp.appstructure.domain.login.SocialLoginUseCase
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

fun SocialLoginUseCaseFactory(scope: Scope, parametersHolder: ParametersHolder): SocialLoginUseCase {
    // Each call of this factory performs both lookups again.
    return SocialLoginUseCase(
        scope.get(GetBasicLoginRequestBuilder::class, null, null),
        scope.get(IxdaDorClient::class, null, null)
    )
}
