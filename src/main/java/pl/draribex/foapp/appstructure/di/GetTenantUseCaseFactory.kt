/*
 * Provides GetTenantUseCase as LegacyGetTenantUseCaseImpl, built from the Android Context and a
 * GetDefaultTenantUseCase, both resolved from the Koin scope.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetDefaultTenantUseCase
import pl.draribex.foapp.domain.interactor.ixdador.tenant.GetTenantUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.tenant.LegacyGetTenantUseCaseImpl

internal object GetTenantUseCaseFactory : (Scope, ParametersHolder) -> GetTenantUseCase {
    /**
     * Context is passed first and GetDefaultTenantUseCase second; if either definition is missing,
     * get throws before construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTenantUseCase =
        LegacyGetTenantUseCaseImpl(scope.get<Context>(), scope.get<GetDefaultTenantUseCase>())
}
