package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.rent.GetTvodVerificationMethodUseCase

internal object GetTvodVerificationMethodUseCaseFactory : (Scope, ParametersHolder) -> GetTvodVerificationMethodUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetTvodVerificationMethodUseCase {
        // Depends on OfflineCache rather than IxdaDorClient, so resolving it needs no network
        // client definition.
        return GetTvodVerificationMethodUseCase(scope.get<OfflineCache>())
    }
}
