/*
 * Passes a typed bookmark add, with its request body and product type, to BookmarkRepo and returns
 * the repo's Completable unchanged.
 */
package pl.galverex.mobile.amb.domain.interactor.bookmarks

import io.reactivex.Completable
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.model.bookmarks.BookmarkRequest
import pl.galverex.mobile.amb.domain.model.product.IxdaDorItem
import pl.galverex.mobile.amb.domain.repo.BookmarkRepo

class AddBookmarkByTypeUseCase(private val repo: BookmarkRepo) {

    /**
     * This is not an operator, so callers must write invoke(...) explicitly.
     */
    fun invoke(type: Bookmark.Type, body: BookmarkRequest, productType: IxdaDorItem.Type): Completable {
        return repo.addBookmarkByType(type, body, productType)
    }

}
