package pl.prilatro.obvolor.portal.legacy.usecases.bookmark

import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkPercentageWatchedUseCase
import pl.prilatro.obvolor.portal.models.Bookmarks
import timber.log.Timber

/**
 * The legacy bookmark's form of the domain IsFullyWatchedUseCase: fully watched when watchedAt is
 * set, or play time reaches the item's minimum duration, or the configured percentage of its
 * duration.
 */
class IsFullyWatchedUseCase(
    private val getBookmarkPercentageWatched: GetBookmarkPercentageWatchedUseCase,
    private val log: Timber.Tree
) {
    operator fun invoke(bookmark: Bookmarks.ProductWrapper): Boolean {
        val item = bookmark.item
        val playTime = bookmark.playTime ?: 0
        val duration = item.duration ?: Int.MAX_VALUE
        if (bookmark.watchedAt != null) {
            log.d("${item.title} - IS fully watched - watchedAt=${bookmark.watchedAt}")
            return true
        }
        val minPlayDuration = item.bookmarkWatchedMinimumDuration.takeIf { it > 0 } ?: (duration - 1L)
        if (playTime >= minPlayDuration && minPlayDuration > 0) {
            return true
        }
        // multiply before dividing to keep integer precision
        val minPlayDurationByPercent = (duration.toLong() * getBookmarkPercentageWatched()) / 100
        return playTime >= minPlayDurationByPercent && minPlayDurationByPercent > 0
    }
}
