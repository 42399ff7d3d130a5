/*
 * Stores events in the Room table "events". Each row holds customer and contact identifiers, a
 * key, a parameter, an optional date and a creation timestamp.
 */
package pl.draribex.foapp.data.source.ixdador.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "events")
class OfflineEventEntity(

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo
        @JvmField val id: Int = 0,
        @ColumnInfo
        @JvmField val idCustomer: String?,
        @ColumnInfo
        @JvmField val typeContact: Int?,
        @ColumnInfo
        @JvmField val idContact: String?,
        @ColumnInfo
        @JvmField val key: String?,
        @ColumnInfo
        @JvmField val parameter: String?,
        @ColumnInfo
        @JvmField val date: String? = null,
        @ColumnInfo
        @JvmField val createTimeStamp: Long?
)
