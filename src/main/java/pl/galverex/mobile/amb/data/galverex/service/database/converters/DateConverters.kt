/*
 * Stores dates as epoch milliseconds, passing null through both ways.
 */
package pl.galverex.mobile.amb.data.galverex.service.database.converters

import androidx.room.TypeConverter

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

class DateConverters {

    @TypeConverter
    fun fromZoneDateTime(time: ZonedDateTime?): Long? {
        return time?.toInstant()?.toEpochMilli()
    }

    @TypeConverter
    fun toZoneDateTime(value: Long?): ZonedDateTime? {
        // The zone is not stored; a value saved at 12:00+02:00 reads back as 10:00Z in a UTC
        // default zone, the same instant.
        return value?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZonedDateTime.now().zone) }
    }
}
