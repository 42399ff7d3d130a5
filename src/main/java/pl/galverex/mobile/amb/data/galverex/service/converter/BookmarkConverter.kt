/*
 * Turns a bookmark request into a database row of the requested bookmark and product type, stamped
 * with the current time.
 */
package pl.galverex.mobile.amb.data.galverex.service.converter

import org.threeten.bp.ZonedDateTime

import pl.galverex.mobile.amb.data.galverex.service.database.entities.BookmarkEntity
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.model.bookmarks.BookmarkRequest
import pl.galverex.mobile.amb.domain.model.product.IxdaDorItem

object BookmarkConverter {

    /**
     * The enum is matched by name, so each Bookmark.Type passed in needs a BookmarkEntity.Type
     * constant of the same name, or valueOf throws IllegalArgumentException.
     */
    fun BookmarkRequest.toEntity(
        type: Bookmark.Type,
        productType: IxdaDorItem.Type
    ) = BookmarkEntity(
        productId = itemId,
        bookmarkType = BookmarkEntity.Type.valueOf(type.name),
        playTime = playTime,
        productType = productType,
        modifiedAt = ZonedDateTime.now()
    )
}
