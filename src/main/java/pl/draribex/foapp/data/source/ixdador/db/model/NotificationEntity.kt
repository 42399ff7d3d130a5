package pl.draribex.foapp.data.source.ixdador.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 is treated as unset, so SQLite assigns the next row id on insert.
 */
@Entity(tableName = "notification")
data class NotificationEntity(
        @PrimaryKey(autoGenerate = true) val id: Int,
        val title: String,
        val body: String,
        val iconUrl: String,
        val isExpandable: Boolean,
        val expandedImageUrl: String,
        @ColumnInfo(name = "click_action") val clickAction: String,
        @ColumnInfo(name = "received_at") val receivedAt: Long
)
