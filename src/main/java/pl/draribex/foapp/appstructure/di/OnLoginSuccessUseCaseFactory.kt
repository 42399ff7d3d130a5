/*
 * Assembles OnLoginSuccessUseCase from four unqualified scope lookups: IxdaDorClient,
 * PreferencesManager_, TimeProvider and LoginManager.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.appstructure.domain.login.OnLoginSuccessUseCase
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.PreferencesManager_
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

fun OnLoginSuccessUseCaseFactory(scope: Scope, parametersHolder: ParametersHolder): OnLoginSuccessUseCase {
    // The four arguments are positional and must stay in the constructor's order. A missing
    // definition for any of them makes Koin throw before the use case is built.
    return OnLoginSuccessUseCase(
        scope.get(IxdaDorClient::class, null, null),
        scope.get(PreferencesManager_::class, null, null),
        scope.get(TimeProvider::class, null, null),
        scope.get(LoginManager::class, null, null)
    )
}
