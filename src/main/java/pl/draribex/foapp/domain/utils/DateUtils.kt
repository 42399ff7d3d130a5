/*
 * Formats threeten dates and instants as display and analytics strings in ServerTime.zoneId. The
 * numeric formatters are built once. The others are nullable fields that initLocalizedFormatters
 * rebuilds when the object is created and again through updateLocale, so month and day names
 * follow the default locale at the last rebuild. Each method returns an empty string when its
 * formatter is null.
 */
package pl.draribex.foapp.domain.utils

import kotlin.jvm.JvmStatic
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime

object DateUtils {

    /**
     * These patterns are numeric only, so they are not rebuilt when the locale changes.
     */
    val SHORT_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ServerTime.zoneId)
    val DAY_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM").withZone(ServerTime.zoneId)
    private var LOCAL_SHORT_DATE_WITH_TIME: DateTimeFormatter? = null
    private var LOCAL_LONG_DATE: DateTimeFormatter? = null
    private var LOCAL_DAY_LABEL_DATE: DateTimeFormatter? = null
    private var IPRESSO_DATE_FORMAT: DateTimeFormatter? = null

    init {
        initLocalizedFormatters()
    }

    fun initLocalizedFormatters() {
        LOCAL_SHORT_DATE_WITH_TIME = DateTimeFormatter.ofPattern("dd MMM HH:mm").withZone(ServerTime.zoneId)
        LOCAL_LONG_DATE = DateTimeFormatter.ofPattern("MMM dd, yyyy").withZone(ServerTime.zoneId)
        LOCAL_DAY_LABEL_DATE = DateTimeFormatter.ofPattern("eee").withZone(ServerTime.zoneId)
        IPRESSO_DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ServerTime.zoneId)
    }

    /**
     * A null instant gives an empty string, and the method is exposed as static for Java callers.
     */
    @JvmStatic
    fun toIpressoFormat(instant: Instant?): String = instant?.let { IPRESSO_DATE_FORMAT?.format(it) } ?: ""

    fun toDayDate(time: ZonedDateTime): String = DAY_DATE.format(time) ?: ""

    fun toDayLabel(time: ZonedDateTime) = LOCAL_DAY_LABEL_DATE?.format(time) ?: ""

    fun toLongDate(time: ZonedDateTime) = LOCAL_LONG_DATE?.format(time) ?: ""

    fun toOfflineAnalyticsFullDateTime(time: ZonedDateTime): String {
        return IPRESSO_DATE_FORMAT?.format(time) ?: ""
    }

    /**
     * Both ends are shifted to ServerTime.zoneId before formatting, giving output such as "09:05 -
     * 10:30".
     */
    fun toPeriodOfTime(start: ZonedDateTime, end: ZonedDateTime) = toShortTime(start) + " - " + toShortTime(end)

    fun toShortDateWithTime(time: ZonedDateTime) = LOCAL_SHORT_DATE_WITH_TIME?.format(time) ?: ""

    fun toShortTime(time: ZonedDateTime): String = SHORT_TIME.format(time) ?: ""

    fun updateLocale() {
        initLocalizedFormatters()
    }
}
