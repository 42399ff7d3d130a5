/*
 * Deletes the bookmark with the given id from the WATCHED type with no sign-in check, unlike the
 * favourite deletion, which checks sign-in first.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Completable

import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.repo.BookmarkRepo

class DeleteBookmarkUseCase(private val repo: BookmarkRepo) {
    operator fun invoke(id: Int): Completable {
        return repo.deleteBookmark(id, Bookmark.Type.WATCHED)
    }
}
