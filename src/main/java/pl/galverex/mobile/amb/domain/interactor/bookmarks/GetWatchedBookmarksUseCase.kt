/*
 * Fixes the bookmark type to WATCHED and passes the repo's Observable of lists through, adding no
 * filtering, mapping or threading.
 */
package pl.galverex.mobile.amb.domain.interactor.bookmarks

import io.reactivex.Observable
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.repo.BookmarkRepo

class GetWatchedBookmarksUseCase(private val repo: BookmarkRepo) {

    operator fun invoke(): Observable<List<Bookmark>> {
        return repo.getBookmarksByType(Bookmark.Type.WATCHED)
    }
}
