/*
 * Converts LocalDateTime to and from JSON by treating it as a UTC ZonedDateTime and delegating to
 * ZonedDateTimeAdapter. An unparseable string gives null.
 */
package pl.draribex.foapp.apputils.datetime

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

object LocalDateTimeAdapter {
    @ToJson
    fun toJson(value: LocalDateTime): String {
        val zonedDate = ZonedDateTime.of(value, ZonedDateTimeAdapter.zuluZone)
        return ZonedDateTimeAdapter.toJson(zonedDate)
    }

    @FromJson
    fun fromJson(value: String): LocalDateTime? {
        return ZonedDateTimeAdapter.fromJson(value)?.toLocalDateTime()
    }
}
