/*
 * Contract for removing an item from favourites by id, as a Completable.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Completable

interface DeleteFavoriteUseCase {
    operator fun invoke(id: Int): Completable
}
