/*
 * Fetches the rating bookmark for an id and emits its rating, or emits 0 on any error.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark.rating

import io.reactivex.Single

import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.repo.BookmarkRepo

class GetProductRatingByIdUseCase(
    private val bookmarkRepo: BookmarkRepo
) {
    /**
     * The rating value is read from the bookmark's `playTime` field.
     */
    operator fun invoke(id: Int): Single<Int> =
        bookmarkRepo.getBookmarkByIdAndType(id, Bookmark.Type.RATING)
            .map { ratingBookmark -> ratingBookmark.playTime }
            .onErrorReturn { 0 }
}
