/*
 * Returns, synchronously, whether the connectivity repository currently reports internet access.
 */
package pl.draribex.foapp.domain.interactor.device

import pl.draribex.foapp.domain.repo.NetworkConnectivityRepo

class GetNetworkStateUseCase(
    private val networkRepo: NetworkConnectivityRepo
) {
    operator fun invoke(): Boolean = networkRepo.hasInternetConnectivity()
}
