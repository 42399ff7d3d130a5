/*
 * Implements the online-state contract by passing the one-off check and the stream to the two
 * network use cases.
 */
package pl.draribex.foapp.domain.interactor.device

import io.reactivex.Observable

class TrackOnlineStateUseCaseMarket(
    private val trackNetworkStateUseCase: TrackNetworkStateUseCase,
    private val getNetworkStateUseCase: GetNetworkStateUseCase
) : ITrackOnlineStateUseCase {
    operator fun invoke(): Observable<Boolean> = trackNetworkStateUseCase()
    override fun isOnline(): Boolean = getNetworkStateUseCase()
    /**
     * this() calls invoke, so both entry points return the same tracking stream.
     */
    override fun trackOnlineStatus(): Observable<Boolean> = this()
}
