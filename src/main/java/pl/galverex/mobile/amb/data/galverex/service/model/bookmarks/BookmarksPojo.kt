/*
 * Holds a typed, titled bookmark list in service form and converts it to the domain Bookmarks,
 * mapping each item through BookmarkPojo.toEntity; toContinueWatchingEntity also copies
 * continueWatchingItems, which must be set before that call.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.bookmarks

import pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem.IxdaDorItemPojo
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmarks

data class BookmarksPojo(
    val id: Int? = null,
    val type: BookmarkTypePojo = BookmarkTypePojo.NOT_DEFINED,
    val title: String? = null,
    val items: List<BookmarkPojo> = emptyList()
) {

    /**
     * It lives in the class body, so equals, copy and toString leave it out.
     */
    var continueWatchingItems: List<IxdaDorItemPojo>? = null

    companion object {
        fun toEntity(bookmarksPojo: BookmarksPojo): Bookmarks {
            // valueOf matches by name and throws if Bookmark.Type has no such constant.
            return Bookmarks(
                id = bookmarksPojo.id,
                type = Bookmark.Type.valueOf(bookmarksPojo.type.name),
                title = bookmarksPojo.title,
                items = bookmarksPojo.items.map { BookmarkPojo.toEntity(it) }
            )
        }

        fun toContinueWatchingEntity(bookmarksPojo: BookmarksPojo): Bookmarks {
            return toEntity(bookmarksPojo).apply {
                continueWatchingItems = bookmarksPojo.continueWatchingItems
            }
        }
    }
}
