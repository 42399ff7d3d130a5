/*
 * Decides whether a WATCHED bookmark counts as fully watched by trying three rules in order and
 * returning true at the first that passes: a recorded watchedAt, play time reaching the item's
 * minimum watched duration, and play time reaching a configured percentage of the item's duration.
 * The percentage is read from GetBookmarkPercentageWatchedUseCase on every call that gets that
 * far, and each step is traced through the optional logger.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkPercentageWatchedUseCase
import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.utils.bookmarkWatchedMinimumDuration
import pl.draribex.foapp.domain.utils.duration

class IsFullyWatchedUseCase(
    private val getBookmarkPercentageWatchedUseCase: GetBookmarkPercentageWatchedUseCase,
    devLogger: DevLogger
) {
    val log: DevLogger? = devLogger

    operator fun invoke(
        bookmark: Bookmark

    ): Boolean {
        // Any other bookmark type throws instead of returning false, so callers must pass only
        // WATCHED bookmarks.
        if (bookmark.bookmarkType != Bookmark.Type.WATCHED) {
            throw RuntimeException("Cannot check if bookmark of type ${bookmark.bookmarkType} is fully watched")
        }

        val item = bookmark.item
        val playTime = bookmark.playTime
        val duration = item.duration ?: Int.MAX_VALUE

        log?.v(LOG_TAG, "Checking if ${item.title} is fully watched. playTime=$playTime duration=$duration id=${item.id} type=${item.type}")

        // check watchedAt first
        if (bookmark.watchedAt != null) {
            log?.d(LOG_TAG,"${item.title} - IS fully watched - watchedAt=${bookmark.watchedAt}")
            return true
        }

        // check minPlayDuration then
        val minPlayDuration = item.bookmarkWatchedMinimumDuration ?: duration-1
        log?.d(LOG_TAG,"--- minPlayDuration=$minPlayDuration")

        // The > 0 guard stops a zero or negative threshold, such as from a duration of 0 or 1,
        // from marking an unplayed item as watched.
        if (playTime >= minPlayDuration && minPlayDuration > 0) {
            log?.d(LOG_TAG,"${item.title} - IS fully watched - playTime=$playTime >= minPlayDuration=$minPlayDuration")
            return true
        }

        // finally check minimum watch percentage
        // operation order is important here: multiply before dividing to keep integer precision

        val minimumWatchPercent = getBookmarkPercentageWatchedUseCase()
        // Example: duration 3600 and 90 percent give 324000 / 100 = 3240, so a playTime of 3300
        // passes.
        val minPlayDurationByPercent =  (duration * minimumWatchPercent) / 100

        log?.d(LOG_TAG,"--- minimumWatchPercent=$minimumWatchPercent, minPlayDurationByPercent=$minPlayDurationByPercent")

        if (playTime >= minPlayDurationByPercent && minPlayDurationByPercent > 0) {
            log?.d(LOG_TAG,"${item.title} - IS fully watched - playTime=$playTime >= minPlayDurationByPercent=$minPlayDurationByPercent")
            return true
        }

        log?.d(LOG_TAG,"${item.title} - NOT fully watched")

        return false
    }

    companion object {
        private const val LOG_TAG = "IsFullyWatchedUseCase"
    }
}
