/*
 * Supplies Koin with a factory function for the authorization-header use case.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthorizationHeaderValueUseCase

/**
 * The single dependency is passed positionally and resolved by the constructor parameter's type;
 * any resolution parameters are dropped.
 */
internal val GetAuthorizationHeaderValueUseCaseDefinition: (Scope, ParametersHolder) -> GetAuthorizationHeaderValueUseCase =
    { scope, _ -> GetAuthorizationHeaderValueUseCase(scope.get()) }
