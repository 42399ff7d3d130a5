/*
 * Converts UTC instant strings to and from ZonedDateTime for Moshi. Parsing first tries a fast
 * path that slices a fixed 20-character layout and memoizes the date, time and whole-value
 * results. If that fails, it uses the ISO instant formatter, and if that also fails, the result is
 * null. Writing formats the instant in UTC.
 */
package pl.draribex.foapp.apputils.datetime

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.security.InvalidParameterException
import java.util.HashMap
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import timber.log.Timber

object ZonedDateTimeAdapter {
    /**
     * Lazy because zuluZone is initialized after this property. An eager initializer would read it
     * before assignment.
     */
    private val instantDateTimeFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ISO_INSTANT.withZone(zuluZone) }
    internal val zuluZone = ZoneId.of("Z")

    /**
     * Entries are never removed, so each map grows with every distinct string seen.
     */
    private val dateCache = HashMap<String, LocalDate>(512)
    private val timeCache = HashMap<String, LocalTime>(1024)
    private val dateTimeCache = HashMap<String, ZonedDateTime>(2048)

    @FromJson
    fun fromJson(value: String): ZonedDateTime? {
        return try {
            parseWithCache(value)
        } catch (e: Throwable) {
            Timber.w(e)

            try {
                parseFallback(value)
            } catch (e: Throwable) {
                Timber.e(e)
                return null
            }
        }
    }

    /**
     * Guards the three HashMaps, which are not safe for concurrent access.
     */
    @Synchronized
    fun parseWithCache(value: String): ZonedDateTime {
        try {
            // "2011-12-03T10:15:30Z" is exactly 20 characters. Fractional seconds or numeric
            // offsets fail here and go to parseFallback.
            if (value.length != 20) {
                throw InvalidParameterException("Invalid length: should be 20, was ${value.length}")
            }

            val cachedDateTime = dateTimeCache[value]
            if (cachedDateTime != null) {
                return cachedDateTime
            }

            val dateSection = value.substring(0, 10)
            // Takes "2011-12-03" and "10:15:30". Positions 10 and 19 ('T' and 'Z') are not read.
            val timeSection = value.substring(11, 19)

            val date = dateCache.getOrPut(dateSection) {
                LocalDate.of(
                    dateSection.substring(0, 4).toInt(), // year
                    dateSection.substring(5, 7).toInt(), // month
                    dateSection.substring(8, 10).toInt() // day
                )
            }

            val time = timeCache.getOrPut(timeSection) {
                LocalTime.of(
                    timeSection.substring(0, 2).toInt(), // hour
                    timeSection.substring(3, 5).toInt(), // minute
                    timeSection.substring(6, 8).toInt() // second
                )
            }

            return ZonedDateTime.of(date, time, zuluZone).also {
                dateTimeCache[value] = it
            }
        } catch (throwable: Throwable) {
            // Wraps length, number-format and range errors alike, so fromJson sees one failure and
            // tries the fallback.
            throw DateTimeParseException("parseWithCache() only supports ISO instant date format in UTC (e.g. \"2011-12-03T10:15:30Z\")", value, 0, throwable)
        }
    }

    @ToJson
    fun toJson(value: ZonedDateTime): String {
        // ISO_INSTANT prints fractional seconds only when they are nonzero. "…30.500Z" is then
        // longer than 20 characters and is read back via parseFallback.
        return instantDateTimeFormatter.format(value.toInstant())
    }

    private fun parseFallback(value: String?): ZonedDateTime {
        return ZonedDateTime.parse(value, instantDateTimeFormatter)
    }
}
