/*
 * Formats a remaining time in milliseconds as a short display string. It also holds
 * countdown-related constants.
 */
package pl.prilatro.obvolor.portal.utils.tvod

import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R

object TvodUtil {

    const val COUNTDOWN_TIME_LEFT_FORMAT = "%02d:%02d:%02d"
    const val DEFAULT_SEPARATOR = " / "

    const val COUNTDOWN_FROM_REMAINING_TIME_MS = 2 * 60 * 60 * 1000L //2 hours
    const val RELOAD_AVAILABLE_DELAY_MS = 1000L

    @JvmStatic
    fun buildRemainingTime(remainingTimeMs: Long, withSeparator: Boolean = true): String {

        val secs = remainingTimeMs / 1000
        val mins = secs / 60
        val hours = mins / 60
        val days = hours / 24

        val dayString: String = ResProvider.getString(R.string.common_day)
        val hourString: String = ResProvider.getString(R.string.common_shortFormHour)
        // Any days show days plus leftover hours, so 90,061,000 ms gives "1 day 1 hour" with the
        // localized unit words. Two or more hours show whole hours only. Anything shorter shows a
        // clock, so 5,025,000 ms gives 01:23:45.
        val remainingTime = when {
            days > 0 -> {
                days.toString() + " " + dayString + " " + hours % 24 + " " + hourString
            }
            hours >= 2 -> hours.toString() + " " + hourString
            else -> String.format(
                COUNTDOWN_TIME_LEFT_FORMAT,
                hours,
                mins % 60,
                secs % 60
            )
        }

        // The separator goes before the text, not after it.
        return if (withSeparator)
            DEFAULT_SEPARATOR + remainingTime
        else
            remainingTime
    }
}
