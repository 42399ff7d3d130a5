/*
 * Stores a received notification as a Room row, with the Deeplink's fields flattened into columns
 * of that same row.
 */
package pl.draribex.foapp.domain.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign the key on insert.
 */
@Entity
data class Notification(
    val title: String,
    val body: String,
    @Embedded val clickAction: Deeplink,
    val iconUrl: String,
    val isExpandable: Boolean,
    val expandedImageUrl: String,
    val receivedAt: Long = 0,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
