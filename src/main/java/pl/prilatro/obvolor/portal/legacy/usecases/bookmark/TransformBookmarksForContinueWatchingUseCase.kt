/*
 * Turns a list of watched bookmarks into a continue-watching list. A bookmark is kept only if its
 * play time is above the configured minimum or exactly 0, it is unfinished (episodes excepted),
 * and it was modified within the maximum age in hours. Then one entry per series, or per item
 * without a series, is kept. Finished episodes are replaced by a bookmark for the next episode, or
 * dropped when there is none.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.bookmark

import org.threeten.bp.Duration

import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMaxAgeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMinTimeUseCase
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.models.Bookmarks
import pl.prilatro.obvolor.portal.models.Status

class TransformBookmarksForContinueWatchingUseCase(
    private val getBookmarkMinTime: GetBookmarkMinTimeUseCase,
    private val getBookmarkMaxAge: GetBookmarkMaxAgeUseCase,
    private val isFullyWatched: IsFullyWatchedUseCase,
) {

    operator fun invoke(
        allWatchBookmarks: List<Bookmarks.ProductWrapper>,
    ): List<Bookmarks.ProductWrapper> {
        return allWatchBookmarks
            .asSequence()
            .filter { wasWatchingReallyStarted(it) }
            .filter { it.item.type == "EPISODE" || !isFullyWatched(it) }
            .filter { isNotTooOld(it) }
            .distinctBy { it.item.serialId ?: it.item.id }
            .mapNotNull {
                if (it.item.type == "EPISODE" && isFullyWatched(it))
                    getNextEpisodeBookmark(it, allWatchBookmarks)
                else it
            }.toList()
    }

    private val currentTimeProvider: TimeProvider = TimeProvider.instance!!

    private fun wasWatchingReallyStarted(bookmark: Bookmarks.ProductWrapper): Boolean {
        // playTime must be non-null or this throws; e.g. with a minimum of 30, a play time of 30
        // is dropped while 31 and 0 are kept.
        return bookmark.playTime!! > getBookmarkMinTime() || bookmark.playTime == 0
    }

    private fun isNotTooOld(bookmark: Bookmarks.ProductWrapper): Boolean {
        // toHours truncates, so with a maximum of 24 an age of 24h59m still passes.
        return Duration.between(bookmark.modifiedAt, currentTimeProvider.instantNow())
            .toHours() <= getBookmarkMaxAge()
    }

    // Turns the bookmark of a finished episode into one for the next episode, or null if there is none
    private fun getNextEpisodeBookmark(
        bookmark: Bookmarks.ProductWrapper,
        bookmarks: List<Bookmarks.ProductWrapper>,
    ): Bookmarks.ProductWrapper? {
        return bookmark.item.nextEpisode?.let { nextEpisode ->
            bookmark.apply {
                // Mutates the input bookmark in place, taking the next episode's play time from
                // the original list when present.
                playTime = bookmarks.find { it.item.id == nextEpisode.id }?.playTime ?: 0
                item = nextEpisode
                watchedAt = null
                if(item.status == null){
                    item.status = Status()
                }
            }.also {
                // If the next episode is itself finished, it restarts from 0.
                if (isFullyWatched(it)) it.playTime = 0
            }
        }
    }
}
