/*
 * Adds an item to the user's favourites only when signed in. It takes the first value of the
 * sign-in status stream, then either posts a FAVOURITE bookmark for the item or fails with
 * NotLoggedInException without calling the repository.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Completable

import pl.draribex.foapp.domain.exception.NotLoggedInException
import pl.draribex.foapp.domain.interactor.ixdador.auth.TrackSignInStatusUseCase
import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.BookmarkRepo

class AddFavoriteUseCaseImpl(
    private val repo: BookmarkRepo,
    private val trackSignInUseCase: TrackSignInStatusUseCase,
) {
    operator fun invoke(item: IxdaDorItem): Completable {
        // firstOrError turns the ongoing status stream into a one-off check, and an empty stream
        // ends in an error instead of waiting forever.
        return trackSignInUseCase().firstOrError().flatMapCompletable { isLoggedIn ->
            if (isLoggedIn) {
                repo.postBookmark(item, Bookmark.Type.FAVOURITE)
            } else {
                Completable.error(NotLoggedInException())
            }
        }
    }
}
