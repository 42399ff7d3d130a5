/*
 * Hands a bookmark type and a list of ids to BookmarkRepo for deletion and returns its
 * Completable. invoke is not an operator here.
 */
package pl.galverex.mobile.amb.domain.interactor.bookmarks

import io.reactivex.Completable
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.repo.BookmarkRepo

class DeleteBookmarksByIdAndTypeUseCase(private val repo: BookmarkRepo) {

    fun invoke(type: Bookmark.Type, ids: List<Int>): Completable {
        return repo.deleteBookmarkByType(type, ids)
    }
}
