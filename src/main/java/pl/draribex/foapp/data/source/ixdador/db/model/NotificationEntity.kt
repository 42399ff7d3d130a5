/*
 * Room row for a received notification; with autoGenerate, inserting id 0 lets SQLite assign the
 * next id. @JvmField exposes each property as a plain field to Java callers.
 */
package pl.draribex.foapp.data.source.ixdador.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notification")
data class NotificationEntity(
        @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
        @JvmField val title: String,
        @JvmField val body: String,
        @JvmField val iconUrl: String,
        @JvmField val isExpandable: Boolean,
        @JvmField val expandedImageUrl: String,
        @ColumnInfo(name = "click_action") @JvmField val clickAction: String,
        @ColumnInfo(name = "received_at") @JvmField val receivedAt: Long
)
