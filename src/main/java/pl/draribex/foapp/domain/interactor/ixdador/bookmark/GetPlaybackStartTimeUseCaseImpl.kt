/*
 * Computes where playback starts from the item's WATCHED bookmark. A fully watched item restarts
 * at 0, and any other item resumes at its saved play time multiplied by 1000.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Single

import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.repo.BookmarkRepo

class GetPlaybackStartTimeUseCaseImpl(
    private val bookmarkRepo: BookmarkRepo,
    private val isFullyWatched: IsFullyWatchedUseCase,
) : GetPlaybackStartTimeUseCase {
    override fun invoke(itemId: Int): Single<Long> {
        return bookmarkRepo
            .getBookmarkByIdAndType(id = itemId, type = Bookmark.Type.WATCHED)
            .map { if (isFullyWatched(it)) 0L else it.playTime * 1000L }
            // Any error starts playback from the beginning.
            .onErrorReturn { 0L }
    }
}
