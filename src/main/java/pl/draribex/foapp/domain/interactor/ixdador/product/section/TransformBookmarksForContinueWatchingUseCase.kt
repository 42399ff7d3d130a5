/*
 * Turns a list of watch bookmarks into continue-watching entries. It keeps bookmarks played past a
 * minimum time, modified within a maximum age in hours, and not fully watched unless they are
 * episodes, then keeps one per series or item. A fully watched episode is replaced by a bookmark
 * on its next episode, or dropped when it has none.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.section

import org.threeten.bp.Duration
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.IsFullyWatchedUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMaxAgeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMinTimeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.utils.nextEpisode
import pl.draribex.foapp.domain.utils.serialId

@Deprecated("Only for legacy code", ReplaceWith("TrackBookmarksForContinueWatchingUseCase"))
class TransformBookmarksForContinueWatchingUseCase(
    private val getBookmarkMinTimeUseCase: GetBookmarkMinTimeUseCase,
    private val getBookmarkMaxAge: GetBookmarkMaxAgeUseCase,
    private val isFullyWatched: IsFullyWatchedUseCase
) {

    operator fun invoke(allWatchBookmarks: List<Bookmark>): List<Bookmark> {
        return allWatchBookmarks
            .filter(::wasWatchingReallyStarted)
            .filter {
                // Fully watched episodes survive this step because the mapping below swaps them
                // for the next episode.
                it.item.type == IxdaDorItem.Type.EPISODE || !isFullyWatched(it)
            }
            .filter(::isNotTooOld)
            // one bookmark per series (or per item when it has no series)
            .distinctBy {
                // distinctBy keeps the first occurrence, so input order decides which bookmark
                // wins for each series.
                it.item.serialId ?: it.item.id
            }
            .mapNotNull { curr ->
                if (curr.item.type != IxdaDorItem.Type.EPISODE) {
                    curr
                } else {
                    if (isFullyWatched(curr)) getNextEpisodeBookmark(curr, allWatchBookmarks)
                    else curr
                }
            }
    }

    private fun wasWatchingReallyStarted(bookmark: Bookmark) = bookmark.playTime > getBookmarkMinTimeUseCase()

    /**
     * With a max age of 24, a bookmark modified 30 hours before server time gives 30 > 24 and is
     * dropped; toHours truncates partial hours.
     */
    private fun isNotTooOld(bookmark: Bookmark) = Duration.between(bookmark.modifiedAt, ServerTime.asZonedDateTime()).toHours() <= getBookmarkMaxAge()

    private fun getNextEpisodeBookmark(bookmark: Bookmark, allWatchBookmarks: List<Bookmark>): Bookmark? {
        val nextEpisode = bookmark.item.nextEpisode ?: return null
        // This searches the unfiltered input, so the next episode's playtime comes from its own
        // bookmark even if that bookmark was filtered out, and falls back to 0 when none exists.
        val bookmarkAssociatedWithNextEpisode = allWatchBookmarks.find { it.item.id == nextEpisode.id }
        val nextEpisodeBookmark = bookmark.copy(
            item = nextEpisode,
            playTime = bookmarkAssociatedWithNextEpisode?.playTime ?: 0
        )

        return if (isFullyWatched(nextEpisodeBookmark)) {
            // A next episode that is itself fully watched is kept, with playTime set to -1.
            nextEpisodeBookmark.copy(playTime = -1)
        } else {
            nextEpisodeBookmark
        }
    }
}
