/*
 * Refreshes bookmarks when the user is signed in and invalidates them otherwise.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Completable

import pl.draribex.foapp.domain.interactor.ixdador.auth.TrackSignInStatusUseCase
import pl.draribex.foapp.domain.repo.BookmarkRepo

class UpdateBookmarksUseCase(
    private val trackSignInUseCase: TrackSignInStatusUseCase,
    private val bookmarkRepo: BookmarkRepo
) {
    operator fun invoke(forceUpdate: Boolean = false): Completable {
        // firstOrError reads only the current sign-in status, so later changes are not followed;
        // forceUpdate reaches only the refresh path.
        return trackSignInUseCase().firstOrError().flatMapCompletable { isLoggedIn ->
            when (isLoggedIn) {
                true -> bookmarkRepo.updateBookmarks(forceUpdate)
                false -> bookmarkRepo.invalidateBookmarks()
            }
        }
    }
}
