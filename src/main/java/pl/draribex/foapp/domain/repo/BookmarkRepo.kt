/*
 * Declares bookmark access keyed by item id and Bookmark.Type. Completable calls refresh, post and
 * delete bookmarks, Single calls fetch one bookmark or play time, and Observables track whether an
 * item is bookmarked or list all bookmarks of a type.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

interface BookmarkRepo {
    fun invalidateBookmarks(): Completable

    fun updateBookmarks(forceRefresh: Boolean = false): Completable

    /**
     * playTime defaults to null, so callers may post a bookmark without a play position.
     */
    fun postBookmark(item: IxdaDorItem, type: Bookmark.Type, playTime: Int? = null): Completable

    fun getPlayTimeById(id: Int): Single<Int>

    fun getBookmarkByIdAndType(id: Int, type: Bookmark.Type): Single<Bookmark>

    fun deleteBookmark(id: Int, type: Bookmark.Type): Completable

    fun trackIsInBookmarks(id: Int, type: Bookmark.Type): Observable<Boolean>

    fun trackBookmarksByType(type: Bookmark.Type): Observable<List<Bookmark>>
}
