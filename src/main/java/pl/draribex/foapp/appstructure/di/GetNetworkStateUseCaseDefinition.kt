/*
 * Builds the network-state getter around a network repository resolved from the scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.device.GetNetworkStateUseCase

/**
 * The ParametersHolder argument is unused, so callers cannot supply the repository at resolution.
 */
internal val GetNetworkStateUseCaseDefinition: (Scope, ParametersHolder) -> GetNetworkStateUseCase =
    { scope, _ ->
        GetNetworkStateUseCase(
            networkRepo = scope.get()
        )
    }
