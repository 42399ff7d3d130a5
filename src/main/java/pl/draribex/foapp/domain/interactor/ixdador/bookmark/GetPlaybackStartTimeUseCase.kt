/*
 * Contract for the position, as a Long, from which an item's playback starts.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Single

interface GetPlaybackStartTimeUseCase {
    operator fun invoke(itemId: Int): Single<Long>
}
