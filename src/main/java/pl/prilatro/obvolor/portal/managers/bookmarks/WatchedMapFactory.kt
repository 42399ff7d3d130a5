/*
 * Builds the watched map from a Bookmarks response, adding a zero-play-time entry for each item's
 * next episode.
 */
package pl.prilatro.obvolor.portal.managers.bookmarks

import pl.prilatro.obvolor.portal.models.Bookmarks
import pl.prilatro.obvolor.portal.models.Bookmarks.ProductWrapper

object WatchedMapFactory {
    fun from(bookmarks: Bookmarks): HashMap<Int, ProductWrapper> {
        val map = hashMapOf<Int, ProductWrapper>()
        bookmarks.continueWatchingItems.forEach {
            // The next episode is registered with no play time yet
            it.item!!.nextEpisode?.let { nextEpisode ->
                map[nextEpisode.id] = ProductWrapper.createFrom(
                    nextEpisode,
                    0
                )
            }
            // Written after the next episode, so a clashing id keeps the bookmarked item. A null
            // item throws here.
            map[it.item!!.id] = it
        }
        return map
    }
}
