/*
 * Posts a rating-type bookmark for the item with the given rating, returning the repository's
 * Completable unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark.rating

import io.reactivex.Completable

import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.BookmarkRepo

class SendProductRatingUseCase(private val repo: BookmarkRepo) {
    /**
     * The rating is passed through with no range check here.
     */
    operator fun invoke(item: IxdaDorItem, rating: Int): Completable {
        return repo.postBookmark(item, Bookmark.Type.RATING, rating)
    }
}
