/*
 * Holds one bookmark in service form and maps it one way to the domain Bookmark, copying the item,
 * play time and both timestamps unchanged.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.bookmarks

import org.threeten.bp.ZonedDateTime
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.model.product.IxdaDorItem

data class BookmarkPojo(
    val item: IxdaDorItem,
    val playTime: Int,
    val modifiedAt: ZonedDateTime,
    val watchedAt: ZonedDateTime? = null
) {

    companion object {
        /**
         * Always sets NOT_DEFINED, since the pojo has no type field.
         */
        fun toEntity(bookmarkPojo: BookmarkPojo): Bookmark {
            return Bookmark(
                bookmarkType = Bookmark.Type.NOT_DEFINED,
                item = bookmarkPojo.item,
                playTime = bookmarkPojo.playTime,
                watchedAt = bookmarkPojo.watchedAt,
                modifiedAt = bookmarkPojo.modifiedAt
            )
        }
    }
}
