/*
 * Keeps an in-memory map from item id to play time, filled from the server's ratings list. The map
 * follows set and delete calls only when they complete successfully.
 */
package pl.prilatro.obvolor.portal.managers.bookmarks

import io.reactivex.Completable
import io.reactivex.Single
import pl.prilatro.obvolor.portal.models.Bookmark
import pl.prilatro.obvolor.portal.models.Bookmarks
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class LegacyRatingsRepository(private val client: IxdaDorClient) {

    private val ratingsMap = HashMap<Int, Int>()

    fun updateBookmarks(): Completable {
        return client.getRatings()
            .flatMapCompletable { Completable.fromAction { processBookmarks(it) } }
    }

    private fun processBookmarks(bookmarks: Bookmarks) {
        ratingsMap.clear()
        for (wrapper in bookmarks.items) {
            // If the list holds an id twice, the later play time wins.
            ratingsMap[wrapper.item.id] = wrapper.playTime
        }
    }

    fun postBookmark(id: Int, playTime: Int?): Completable {
        return client.setRating(Bookmark(id, playTime))
            .doOnComplete {
                // A null play time still posts to the server, but it leaves any cached value
                // unchanged.
                if (playTime != null) {
                    ratingsMap[id] = playTime
                }
            }
    }

    fun deleteBookmark(id: Int): Completable {
        return client.deleteRating(id)
            .doOnComplete {
                ratingsMap.remove(id)
            }
    }

    fun getPlayTimeById(id: Int): Single<Int> {
        // The map is read at call time, not at subscription. After postBookmark(5, 120) this emits
        // 120, and an unknown id emits 0.
        return Single.just(ratingsMap[id] ?: 0)
    }

    fun clear() {
        ratingsMap.clear()
    }
}
