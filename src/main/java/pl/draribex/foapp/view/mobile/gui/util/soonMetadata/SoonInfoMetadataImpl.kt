/*
 * Turns a release time into a short localized "soon" label relative to the current time. Each
 * getSoonInfoOrEmpty call first rebuilds four range limits from now. It then sorts the release
 * time into today, this week, this month or the coming months. Finally it maps that range, plus
 * the weekday, day of month or month, to a string resource looked up through ResProvider. The
 * limits and the chosen type live in lateinit fields shared by these steps, so initType and
 * createMetaDataText must run only after createLimits on the same instance.
 */
package pl.draribex.foapp.view.mobile.gui.util.soonMetadata

import java.util.Locale

import org.threeten.bp.DayOfWeek
import org.threeten.bp.Month
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.TemporalAdjusters

import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.domain.utils.atEndOfDay
import pl.draribex.foapp.view.mobile.R

import unnamed.isBetween

class SoonInfoMetadataImpl : SoonInfoMetadata {

    /**
     * Each limit holds the end-of-range moment derived from the latest now, and all four are
     * replaced on every getSoonInfoOrEmpty call.
     */
    lateinit var dayLimit: DateLimit
    lateinit var weekLimit: DateLimit
    lateinit var thisMonth: DateLimit
    lateinit var textMonths: DateLimit

    fun createLimits(time: ZonedDateTime) {
        dayLimit = Today(DateLimit.getTodayLimit(time))
        weekLimit = ThisWeek(DateLimit.getThisWeekLimit(time))
        thisMonth = ThisMonth(DateLimit.getThisMonthLimit(time))
        textMonths = NextMonths(DateLimit.getNextMonthLimit(time))
    }

    /**
     * The range chosen by initType; createMetaDataText branches on it, so it must be set earlier
     * in the same call.
     */
    lateinit var type: DateLimit

    override fun getSoonInfoOrEmpty(zonedSinceTime: ZonedDateTime, zonedNow: ZonedDateTime, locale: Locale): String {
        createLimits(zonedNow)
        initType(zonedSinceTime, zonedNow)
        return createMetaDataText(zonedSinceTime)
    }

    // Picks the first range the release time falls into; anything later counts as the coming months.
    fun initType(time: ZonedDateTime, now: ZonedDateTime) {
        type = when {
            time.isBetween(now, dayLimit.limit) -> dayLimit
            // The week range starts where today ends, so a time still within today never reaches
            // this branch. Because this check comes before the month check, a date up to six days
            // ahead keeps a weekday label even when it falls in the next month.
            time.isBetween(dayLimit.limit, weekLimit.limit) -> weekLimit
            time.isBetween(now, thisMonth.limit) -> thisMonth
            else -> textMonths
        }
    }

    /**
     * The subject is a sealed type, so this when needs no else branch. Adding a DateLimit subclass
     * will not compile until a branch for it is added here.
     */
    fun createMetaDataText(time: ZonedDateTime) = when (type) {
        is Today -> ResProvider.getString(dayLimit.res)
        is ThisWeek -> ResProvider.getString(getThisWeekText(time.dayOfWeek))
        is ThisMonth -> getThisMonthText(time)
        is NextMonths -> ResProvider.getString(getNextMonthText(time.month))
    }

    /**
     * Example: a release on 17 March picks the March current-month string and passes 17 as its
     * format argument.
     */
    fun getThisMonthText(time: ZonedDateTime): String {
        return ResProvider.getString(
            monthToReleaseTimeCurrentMonthStringRes(time.month),
            time.dayOfMonth
        )
    }

    fun getThisWeekText(week: DayOfWeek) =
        when (week) {
            DayOfWeek.MONDAY -> R.string.preview_soon_this_week_monday
            DayOfWeek.TUESDAY -> R.string.preview_soon_this_week_tuesday
            DayOfWeek.WEDNESDAY -> R.string.preview_soon_this_week_wednesday
            DayOfWeek.THURSDAY -> R.string.preview_soon_this_week_thursday
            DayOfWeek.FRIDAY -> R.string.preview_soon_this_week_friday
            DayOfWeek.SATURDAY -> R.string.preview_soon_this_week_saturday
            DayOfWeek.SUNDAY -> R.string.preview_soon_this_week_sunday
        }

    fun getNextMonthText(month: Month) = when (month) {
        Month.JANUARY -> R.string.preview_soon_this_month_january
        Month.FEBRUARY -> R.string.preview_soon_this_month_february
        Month.MARCH -> R.string.preview_soon_this_month_march
        Month.APRIL -> R.string.preview_soon_this_month_april
        Month.MAY -> R.string.preview_soon_this_month_may
        Month.JUNE -> R.string.preview_soon_this_month_june
        Month.JULY -> R.string.preview_soon_this_month_july
        Month.AUGUST -> R.string.preview_soon_this_month_august
        Month.SEPTEMBER -> R.string.preview_soon_this_month_september
        Month.OCTOBER -> R.string.preview_soon_this_month_october
        Month.NOVEMBER -> R.string.preview_soon_this_month_november
        Month.DECEMBER -> R.string.preview_soon_this_month_december
    }

    fun monthToReleaseTimeCurrentMonthStringRes(month: Month): Int = when (month) {
        Month.JANUARY -> R.string.product_release_time_current_month_january
        Month.FEBRUARY -> R.string.product_release_time_current_month_february
        Month.MARCH -> R.string.product_release_time_current_month_march
        Month.APRIL -> R.string.product_release_time_current_month_april
        Month.MAY -> R.string.product_release_time_current_month_may
        Month.JUNE -> R.string.product_release_time_current_month_june
        Month.JULY -> R.string.product_release_time_current_month_july
        Month.AUGUST -> R.string.product_release_time_current_month_august
        Month.SEPTEMBER -> R.string.product_release_time_current_month_september
        Month.OCTOBER -> R.string.product_release_time_current_month_october
        Month.NOVEMBER -> R.string.product_release_time_current_month_november
        Month.DECEMBER -> R.string.product_release_time_current_month_december
    }

    sealed class DateLimit(open val limit: ZonedDateTime, open val res: Int) {
        companion object {
            fun getTodayLimit(now: ZonedDateTime) = now.atEndOfDay()

            /**
             * Example: now is Monday 10:00, and 144 hours later is Sunday 10:00, which atEndOfDay
             * moves to the end of that Sunday, so the week covers today plus six days.
             */
            fun getThisWeekLimit(now: ZonedDateTime) = now.plusHours(24 * 6).atEndOfDay()

            /**
             * Moves to the last day of now's month, for example 10 February in a leap year gives
             * 29 February, and then to the end of that day.
             */
            fun getThisMonthLimit(now: ZonedDateTime) =
                now.with(TemporalAdjusters.lastDayOfMonth()).atEndOfDay()

            fun getNextMonthLimit(now: ZonedDateTime) = now.plusMonths(12).atEndOfDay()
        }
    }

    /**
     * Each subclass fixes its own string resource, and its dateTime argument becomes the inherited
     * limit.
     */
    data class Today(val dateTime: ZonedDateTime) : DateLimit(dateTime, R.string.preview_soon_today)
    data class ThisWeek(val dateTime: ZonedDateTime) : DateLimit(dateTime, R.string.preview_soon_this_week)
    data class ThisMonth(val dateTime: ZonedDateTime) : DateLimit(dateTime, R.string.preview_soon_this_month)
    data class NextMonths(val dateTime: ZonedDateTime) : DateLimit(dateTime, R.string.preview_soon_this_year)
}
