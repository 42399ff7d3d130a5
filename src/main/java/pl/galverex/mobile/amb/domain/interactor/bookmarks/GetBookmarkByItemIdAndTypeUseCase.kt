/*
 * Looks up one bookmark by item id and type through BookmarkRepo. Callers must handle a Maybe that
 * completes without a value.
 */
package pl.galverex.mobile.amb.domain.interactor.bookmarks

import io.reactivex.Maybe
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.repo.BookmarkRepo

class GetBookmarkByItemIdAndTypeUseCase(private val repo: BookmarkRepo) {
    operator fun invoke(itemId: Int, type: Bookmark.Type): Maybe<Bookmark> {
        return repo.getBookmarkByItemIdAndType(itemId, type)
    }
}
