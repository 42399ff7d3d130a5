/*
 * Room converter that stores ZonedDateTime as the adapter's UTC string. Nulls pass through, and
 * unparseable strings read back as null.
 */
package pl.draribex.foapp.apputils.datetime

import androidx.room.TypeConverter
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeConverter {
    @TypeConverter
    fun fromString(value: String?): ZonedDateTime? {
        return value?.let { ZonedDateTimeAdapter.fromJson(it) }
    }

    @TypeConverter
    fun toString(value: ZonedDateTime?): String? {
        return value?.let { ZonedDateTimeAdapter.toJson(it) }
    }
}
