/*
 * Room row for a bookmark of one product.
 */
package pl.draribex.foapp.data.source.ixdador.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

/**
 * The composite key lets one product hold one row per bookmark kind, e.g. both FAVOURITE and
 * WATCHED, but never two of the same kind.
 */
@Entity(
        tableName = "bookmarks",
        primaryKeys = ["id", "type"]
)
data class BookmarkEntity(
        @ColumnInfo(name = "id") val productId: Int,
        @ColumnInfo(name = "type") val bookmarkType: BookmarkEntity.Type,
        @ColumnInfo(name = "product_type") val productType: IxdaDorItem.Type,
        @ColumnInfo(name = "playTime") val playTime: Int? = null,
        @ColumnInfo(name = "watchedAt") val watchedAt: ZonedDateTime? = null,
        @ColumnInfo(name = "modifiedAt") val modifiedAt: ZonedDateTime
) {
    /**
     * Renaming a constant breaks reading rows stored under the old name.
     */
    enum class Type {
        FAVOURITE,
        WATCHED,
        PLAYLIST,
        RATING
    }
}
