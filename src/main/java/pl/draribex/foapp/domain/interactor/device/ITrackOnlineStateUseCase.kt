/*
 * Contract pairing a one-off online check with a stream of online-state updates.
 */
package pl.draribex.foapp.domain.interactor.device

import io.reactivex.Observable

interface ITrackOnlineStateUseCase {
    fun isOnline(): Boolean
    fun trackOnlineStatus(): Observable<Boolean>
}
