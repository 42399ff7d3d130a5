/*
 * Supplies GetPaymentSystemUseCase with an OfflineCache looked up in the passed scope, so
 * resolving it needs no IxdaDorClient definition; parameters given at injection are ignored.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.rent.GetPaymentSystemUseCase

internal object GetPaymentSystemUseCaseFactory : (Scope, ParametersHolder) -> GetPaymentSystemUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPaymentSystemUseCase {
        return GetPaymentSystemUseCase(scope.get<OfflineCache>())
    }
}
