/*
 * Deletes the bookmark with the given id and the rating type through the repository, returning the
 * repository's Completable unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark.rating

import io.reactivex.Completable

import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.repo.BookmarkRepo

class DeleteRatingUseCase(
    private val repo: BookmarkRepo
) {
    operator fun invoke(id: Int): Completable =
        repo.deleteBookmark(id, Bookmark.Type.RATING)
}
