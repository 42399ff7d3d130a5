/*
 * Formats threeten and java.util dates into display strings in the system default zone, switching
 * day and month order when the app's current locale is Lithuanian. Fixed-pattern formatters are
 * built once. The ones that show weekday or month names are nullable vars that
 * initLocalizedFormatters fills when the object starts and rebuilds on updateLocale, so their text
 * follows the default locale at rebuild time. Callers either take a formatted string directly or
 * fetch a locale-chosen formatter through the get…Formatter methods.
 */
package pl.draribex.foapp.view.mobile.gui.util

import java.text.SimpleDateFormat
import java.util.Date
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import pl.draribex.foapp.app.ResProvider

object DateUtils {

    /**
     * Resolved once on first access, so a later change of the device's default zone reaches none
     * of the formatters here.
     */
    val zoneId: ZoneId by lazy {
        ZoneId.systemDefault()
    }

    private val LOCAL_SHORT_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        .withZone(zoneId)
    private var LOCAL_SHORT_DATE: DateTimeFormatter? = null
    private var LOCAL_LONG_DATE: DateTimeFormatter? = null
    private val LOCAL_DAY_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM")
        .withZone(zoneId)
    private var LOCAL_DAY_LABEL_DATE: DateTimeFormatter? = null
    private val LOCAL_HOUR_DATE: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm dd.MM.yyyy")
            .withZone(zoneId)
    private val LOCAL_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        .withZone(zoneId)
    private val LOCAL_DATE_YEAR_MONTH_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        .withZone(zoneId)
    val LOCAL_DATE_WITH_HOUR: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
        .withZone(zoneId)

    var LOCAL_dd_MMM_HH_mm: DateTimeFormatter? = null
    var LOCAL_dd_MMM_HH_mm_LT: DateTimeFormatter? = null
    var LOCAL_SHORT_MMM_dd_LT: DateTimeFormatter? = null
    var LOCAL_SHORT_MMM_dd: DateTimeFormatter? = null

    private var FORMAT_TV_PLAY_SINCE: SimpleDateFormat? = null
    private var FORMAT_TV_PLAY_SINCE_LT: SimpleDateFormat? = null

    const val LITHUANIAN = "lt"

    /**
     * Runs after the property initializers above, so the nullable formatters are already filled by
     * the time any method of the object can be called.
     */
    init {
        initLocalizedFormatters()
    }

    /**
     * Converts the epoch millis into the cached zone and formats only the date part: dd.MM.yyyy,
     * or yyyy-MM-dd for Lithuanian.
     */
    fun getFullDate(time: Date): String {
        return Instant.ofEpochMilli(time.time).let {
            ZonedDateTime.ofInstant(it, zoneId)
        }.toLocalDateTime().format(getFullDateTimeFormatter())
    }

    fun getFullDateTimeFormatter(): DateTimeFormatter = when {
        isLithuanian() -> LOCAL_DATE_YEAR_MONTH_DAY
        else -> LOCAL_DATE
    }

    /**
     * Lithuanian gets month-first "MMM dd", other locales day-first "dd MMM".
     */
    fun getLocalMonthDayDateWithTimeFormatter() = when {
        isLithuanian() -> LOCAL_SHORT_MMM_dd_LT
        else -> LOCAL_SHORT_MMM_dd
    }

    fun getLocalShortDateWithTimeFormatter() = when {
        isLithuanian() -> LOCAL_dd_MMM_HH_mm_LT
        else -> LOCAL_dd_MMM_HH_mm
    }

    /**
     * Gives the SimpleDateFormat pair used for java.util.Date input, with the same month/day order
     * switch as the threeten getters.
     */
    fun getTvPlaySinceFormat() = when {
        isLithuanian() -> FORMAT_TV_PLAY_SINCE_LT
        else -> FORMAT_TV_PLAY_SINCE
    }

    // Rebuilt on locale change so month and day names follow the current locale
    fun initLocalizedFormatters() {

        // Patterns created without an explicit Locale take the default locale at this moment,
        // which is why rebuilding changes the weekday and month names.
        LOCAL_SHORT_DATE = DateTimeFormatter.ofPattern("eee  dd.MM")
            .withZone(zoneId)
        LOCAL_LONG_DATE = DateTimeFormatter.ofPattern("eee  dd.MM.yyyy")
            .withZone(zoneId)
        LOCAL_DAY_LABEL_DATE = DateTimeFormatter.ofPattern("eee")
            .withZone(zoneId)

        LOCAL_dd_MMM_HH_mm = DateTimeFormatter.ofPattern("dd MMM | HH:mm")
            .withZone(zoneId)

        LOCAL_dd_MMM_HH_mm_LT = DateTimeFormatter.ofPattern("MMM dd | HH:mm")
            .withZone(zoneId)

        LOCAL_SHORT_MMM_dd_LT = DateTimeFormatter.ofPattern("MMM dd")
            .withZone(zoneId)

        LOCAL_SHORT_MMM_dd = DateTimeFormatter.ofPattern("dd MMM")
            .withZone(zoneId)

        // Built without a zone, this formatter uses the JVM default time zone rather than the
        // cached zoneId.
        FORMAT_TV_PLAY_SINCE = SimpleDateFormat("dd MMM | HH:mm")

        FORMAT_TV_PLAY_SINCE_LT = SimpleDateFormat("MMM dd | HH:mm")
    }

    /**
     * Only the first locale in the configuration's list is checked, so Lithuanian set as a
     * secondary locale does not count.
     */
    fun isLithuanian(): Boolean {
        if (ResProvider.get().configuration.locales[0].language == LITHUANIAN)
            return true
        return false
    }

    fun toFullDate(time: ZonedDateTime): String = getFullDateTimeFormatter().format(time) ?: ""

    fun toShortDateWithTime(time: ZonedDateTime): String = getLocalShortDateWithTimeFormatter()?.format(time) ?: ""

    fun toFullDate(time: LocalDateTime): String = getFullDateTimeFormatter().format(time) ?: ""

    /**
     * Lets callers pass one of the formatters returned by the getters above.
     */
    fun toShortDateWithTime(time: ZonedDateTime, formatter: DateTimeFormatter): String = formatter.format(time)

    fun toFullDate(time: LocalDate): String = getFullDateTimeFormatter().format(time) ?: ""

    fun toShortDateWithTime(time: Date): String = getTvPlaySinceFormat()?.format(time) ?: ""

    /**
     * Same instant, expressed in the cached zone.
     */
    fun convertDateToZonedDateTime(date: Date): ZonedDateTime {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.time), zoneId)
    }

    fun getDateWithHour(time: LocalDateTime): String = LOCAL_DATE_WITH_HOUR.format(time)

    fun toDayDate(time: ZonedDateTime): String = LOCAL_DAY_DATE.format(time)

    fun toDayLabel(time: ZonedDateTime): String = LOCAL_DAY_LABEL_DATE?.format(time) ?: ""

    fun toFullDateWithHour(time: LocalDateTime): String = LOCAL_HOUR_DATE.format(time)

    fun toFullDateYearMonthDay(time: LocalDateTime): String = LOCAL_DATE_YEAR_MONTH_DAY.format(time).toString()


    /**
     * Formatting a bare Instant works only because LOCAL_HOUR_DATE has a zone attached, which
     * supplies the hour and date fields.
     */
    fun toHourDate(time: Instant): String = LOCAL_HOUR_DATE.format(time)

    fun toLongDate(time: ZonedDateTime): String = LOCAL_LONG_DATE?.format(time) ?: ""

    /**
     * Start 09:00 and end 10:30 give "09:00 - 10:30".
     */
    fun toPeriodOfTime(start: ZonedDateTime, end: ZonedDateTime): String =
        "${toShortTime(start)} - ${toShortTime(end)}"

    fun toShortDate(time: ZonedDateTime): String = LOCAL_SHORT_DATE?.format(time) ?: ""

    fun toShortTime(time: ZonedDateTime): String = LOCAL_SHORT_TIME.format(time)

    /**
     * Call after the app locale changes; formatters fetched through the getters before this call
     * keep the old locale.
     */
    fun updateLocale() = initLocalizedFormatters()
}
