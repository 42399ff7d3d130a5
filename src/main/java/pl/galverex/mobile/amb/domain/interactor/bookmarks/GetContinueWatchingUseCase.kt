/*
 * Returns BookmarkRepo's Single of continue-watching bookmarks without change. As a Single, it
 * emits one Bookmarks value or an error.
 */
package pl.galverex.mobile.amb.domain.interactor.bookmarks

import io.reactivex.Single
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmarks
import pl.galverex.mobile.amb.domain.repo.BookmarkRepo

class GetContinueWatchingUseCase(private val repo: BookmarkRepo) {

    operator fun invoke(): Single<Bookmarks> {
        return repo.getContinueWatching()
    }

}
