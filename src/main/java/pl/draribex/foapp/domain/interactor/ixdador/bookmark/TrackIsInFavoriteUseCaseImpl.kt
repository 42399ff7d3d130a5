/*
 * Implements TrackIsInFavoriteUseCase by asking BookmarkRepo to track whether the id is among
 * FAVOURITE bookmarks, returning that stream unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Observable

import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.repo.BookmarkRepo

class TrackIsInFavoriteUseCaseImpl(
    private val repo: BookmarkRepo
) : TrackIsInFavoriteUseCase {

    override operator fun invoke(id: Int): Observable<Boolean> {
        return repo.trackIsInBookmarks(id, Bookmark.Type.FAVOURITE)
    }
}
