/*
 * Builds a GetResetPasswordUrlUseCase for Koin from GetApiInfoUseCase and the OfflineCache from
 * the portal managers package, and both are resolved from the same scope.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.appstructure.domain.login.GetResetPasswordUrlUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.prilatro.obvolor.portal.managers.OfflineCache

internal object GetResetPasswordUrlUseCaseFactory :
    Function2<Scope, ParametersHolder, GetResetPasswordUrlUseCase> {
    /**
     * GetApiInfoUseCase is resolved before OfflineCache, so if both are missing the error names
     * the first.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetResetPasswordUrlUseCase =
        GetResetPasswordUrlUseCase(
            scope.get<GetApiInfoUseCase>(),
            scope.get<OfflineCache>(),
        )
}
