package pl.draribex.foapp.data.source.ixdador.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign the next row id on insert, so new events need no id.
 */
@Entity(tableName = "events")
class OfflineEventEntity(

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo
        val id: Int = 0,
        @ColumnInfo
        val idCustomer: String?,
        @ColumnInfo
        val typeContact: Int?,
        @ColumnInfo
        val idContact: String?,
        @ColumnInfo
        val key: String?,
        @ColumnInfo
        val parameter: String?,
        @ColumnInfo
        val date: String? = null,
        @ColumnInfo
        val createTimeStamp: Long?
)
