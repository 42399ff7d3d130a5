/*
 * Fixes the bookmark type to FAVOURITE and returns the repo's Observable of bookmark lists, which
 * can emit more than once.
 */
package pl.galverex.mobile.amb.domain.interactor.bookmarks

import io.reactivex.Observable
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.repo.BookmarkRepo

class GetFavouritesBookmarkUseCase(private val repo: BookmarkRepo) {
    operator fun invoke(): Observable<List<Bookmark>> = repo.getBookmarksByType(Bookmark.Type.FAVOURITE)
}
