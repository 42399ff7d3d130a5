/*
 * Exposes the repository's internet-connectivity stream as a callable use case without changing
 * its emissions.
 */
package pl.draribex.foapp.domain.interactor.device

import io.reactivex.Observable
import pl.draribex.foapp.domain.repo.NetworkConnectivityRepo

class TrackNetworkStateUseCase(
    private val repo: NetworkConnectivityRepo
) {
    operator fun invoke(): Observable<Boolean> = repo.trackInternetConnectivity()
}
