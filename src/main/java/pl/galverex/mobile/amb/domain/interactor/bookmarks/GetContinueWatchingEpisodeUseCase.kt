/*
 * Asks BookmarkRepo for the continue-watching bookmarks of one item id. The returned Maybe may
 * also complete without a value.
 */
package pl.galverex.mobile.amb.domain.interactor.bookmarks

import io.reactivex.Maybe
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmarks
import pl.galverex.mobile.amb.domain.repo.BookmarkRepo

class GetContinueWatchingEpisodeUseCase(private val repo: BookmarkRepo) {

    operator fun invoke(itemId: Int): Maybe<Bookmarks> {
        return repo.getContinueWatchingEpisode(itemId)
    }
}
