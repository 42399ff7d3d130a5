/*
 * Creates a TrackNetworkStateUseCase from a NetworkConnectivityRepo resolved in the Koin scope,
 * the only factory here that uses that repo.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.device.TrackNetworkStateUseCase
import pl.draribex.foapp.domain.repo.NetworkConnectivityRepo

internal object TrackNetworkStateUseCaseFactory : Function2<Scope, ParametersHolder, TrackNetworkStateUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackNetworkStateUseCase {
        // Missing NetworkConnectivityRepo definitions make get throw.
        return TrackNetworkStateUseCase(
            scope.get<NetworkConnectivityRepo>()
        )
    }
}
