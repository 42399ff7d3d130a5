/*
 * Exposes BookmarkRepo's observable list of WATCHED bookmarks, the only type IsFullyWatchedUseCase
 * accepts, with no further processing.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Observable

import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.repo.BookmarkRepo

class TrackWatchBookmarksUseCase(
    private val repo: BookmarkRepo
) {
    operator fun invoke(): Observable<List<Bookmark>> {
        return repo.trackBookmarksByType(Bookmark.Type.WATCHED)
    }
}
