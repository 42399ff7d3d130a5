/*
 * Builds the default-tenant use case from one dependency resolved in the scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetDefaultTenantUseCase

/**
 * The sole get() infers its type from the constructor, with no qualifier.
 */
internal val GetDefaultTenantUseCaseDefinition: (Scope, ParametersHolder) -> GetDefaultTenantUseCase =
    { scope, _ -> GetDefaultTenantUseCase(scope.get()) }
