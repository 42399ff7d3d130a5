/*
 * Asks the bookmark repository to invalidate its bookmarks and returns the resulting Completable
 * for the caller to subscribe to.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Completable

import pl.draribex.foapp.domain.repo.BookmarkRepo

class InvalidateBookmarksUseCase(private val repo: BookmarkRepo) {
    operator fun invoke(): Completable {
        return repo.invalidateBookmarks()
    }
}
