package pl.galverex.mobile.amb.data.galverex.service.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

import java.util.NoSuchElementException

import org.threeten.bp.ZonedDateTime

import pl.galverex.mobile.amb.data.galverex.service.database.dao.BookmarkItemDao
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.model.product.IxdaDorItem

/**
 * With this composite key, one product may have one row per bookmark type, e.g. both WATCHED and
 * FAVOURITE.
 */
@Entity(
    tableName = "bookmarks",
    primaryKeys = [
        "id",
        "type"
    ]
)
data class BookmarkEntity(
    @ColumnInfo(name = "id")
    val productId: Int,

    @ColumnInfo(name = "type")
    val bookmarkType: Type,

    @ColumnInfo(name = "playTime")
    val playTime: Int = 0,

    @ColumnInfo(name = "product_type")
    val productType: IxdaDorItem.Type,

    @ColumnInfo(name = "watchedAt")
    val watchedAt: ZonedDateTime? = null,

    @ColumnInfo(name = "modifiedAt")
    val modifiedAt: ZonedDateTime

) {

    /**
     * Names are stored as text and mapped to Bookmark.Type by name, so renaming or removing a
     * constant breaks stored rows and the conversion.
     */
    enum class Type {
        WATCHED,    // in "Watched list"
        RATING,     // had some grade
        FAVOURITE,  // favourites movie
        REMINDER,   // in "My film studio list"
        PLAYLIST,   // in "My playlists"
        NOT_DEFINED,// when cannot specify the bm related to this item
        NOT_KNOWN   // when states of existing bms related to this item are not known/not checked or just can be ignored
    }

    companion object {

        /**
         * Throws NoSuchElementException unless BookmarkItemDao already holds the item for this
         * product id and type, so the item must be cached first.
         */
        fun BookmarkEntity.toDomain(): Bookmark {
            val item = BookmarkItemDao.getItem(IxdaDorItem.Key(productId, productType))
                ?: throw NoSuchElementException(
                    "IxdaDor item for product id=$productId " +
                            "type=$productType is not in cache (yet?)"
                )
            // Bookmark.Type needs a constant with the same name, or valueOf throws.
            return Bookmark(
                bookmarkType = Bookmark.Type.valueOf(bookmarkType.name),
                playTime = playTime,
                watchedAt = watchedAt,
                modifiedAt = modifiedAt,
                item = item
            )
        }
    }
}
