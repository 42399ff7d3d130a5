/*
 * Contract for observing whether the item with this id is a favourite.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Observable

interface TrackIsInFavoriteUseCase {

    operator fun invoke(id: Int): Observable<Boolean>
}
