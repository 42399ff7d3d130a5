/*
 * Removes a favourite by id, guarded by sign-in. The first sign-in status the stream emits decides
 * the outcome: when true, the FAVOURITE bookmark is deleted through the repository, and otherwise
 * the Completable fails with NotLoggedInException and nothing is deleted.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Completable

import pl.draribex.foapp.domain.exception.NotLoggedInException
import pl.draribex.foapp.domain.interactor.ixdador.auth.TrackSignInStatusUseCase
import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.repo.BookmarkRepo

class DeleteFavoriteUseCaseImpl(
    private val repo: BookmarkRepo,
    private val trackSignInUseCase: TrackSignInStatusUseCase,
) : DeleteFavoriteUseCase {
    override operator fun invoke(id: Int): Completable {
        return trackSignInUseCase().firstOrError().flatMapCompletable { isLoggedIn ->
            if (isLoggedIn) {
                repo.deleteBookmark(id, Bookmark.Type.FAVOURITE)
            } else {
                Completable.error(NotLoggedInException())
            }
        }
    }
}
