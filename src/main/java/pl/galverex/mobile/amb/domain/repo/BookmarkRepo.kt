/*
 * Declares bookmark access as RxJava streams: lists come as an Observable or a Single, single
 * lookups as a Maybe that may finish without a value, and writes as a Completable.
 */
package pl.galverex.mobile.amb.domain.repo

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.model.bookmarks.BookmarkRequest
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmarks
import pl.galverex.mobile.amb.domain.model.product.IxdaDorItem

interface BookmarkRepo {

    /**
     * Returned as an Observable, so it can emit more than one list over time.
     */
    fun getBookmarksByType(bookmarkType: Bookmark.Type): Observable<List<Bookmark>>

    fun getFavouritesBookmarks(): Single<Bookmarks>

    fun getWatchedBookmarks(): Single<Bookmarks>

    fun getRemindersBookmarks(): Single<Bookmarks>

    fun getContinueWatching(): Single<Bookmarks>

    fun getContinueWatchingEpisode(itemId: Int): Maybe<Bookmarks>

    /**
     * As a Maybe, it emits at most one bookmark, or completes without one.
     */
    fun getBookmarkByItemIdAndType(itemId: Int, bookmarkType: Bookmark.Type): Maybe<Bookmark>

    fun getRating(): Single<Bookmarks>

    fun addBookmarkByType(
            bookmarkType: Bookmark.Type,
            request: BookmarkRequest,
            itemType: IxdaDorItem.Type
    ): Completable

    /**
     * Removes bookmarks of one type for several item ids in one call.
     */
    fun deleteBookmarkByType(bookmarkType: Bookmark.Type, itemIds: List<Int>): Completable

    fun deleteLocalAllBookmarks(): Completable
}
