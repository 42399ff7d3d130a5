package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Completable

/**
 * Adds an item to the user's favourites (my list); isLive tells a channel from other items.
 */
interface AddFavoriteUseCase {
    operator fun invoke(itemId: Int, isLive: Boolean): Completable
}
