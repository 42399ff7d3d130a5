/*
 * Builds the thumbnailer-info use case with a single dependency taken from the scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetThumbnailerInfoUseCase

/**
 * Parameters given at injection are discarded.
 */
internal val GetThumbnailerInfoUseCaseDefinition: (Scope, ParametersHolder) -> GetThumbnailerInfoUseCase =
    { scope, _ -> GetThumbnailerInfoUseCase(scope.get()) }
