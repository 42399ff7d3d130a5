/*
 * Creates a GetMsisdnCountryPrefixUseCase backed by the scope's OfflineCache; since the object
 * holds no state, this one instance can serve any number of resolutions across scopes.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.rent.GetMsisdnCountryPrefixUseCase

internal object GetMsisdnCountryPrefixUseCaseFactory : (Scope, ParametersHolder) -> GetMsisdnCountryPrefixUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetMsisdnCountryPrefixUseCase {
        return GetMsisdnCountryPrefixUseCase(scope.get<OfflineCache>())
    }
}
