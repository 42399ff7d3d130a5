/*
 * Splits seconds or milliseconds into hours, minutes and seconds and turns them into localized
 * duration strings through ResProvider. The seconds variant chooses one of four resources by
 * whether hours is positive and whether offline mode is on.
 */
package pl.draribex.foapp.app

import androidx.annotation.StringRes
import pl.draribex.foapp.ui_res.R

object StringUtils {

    fun getString(@StringRes res: Int): String = ResProvider.getString(res)


    @JvmStatic
    fun formatDurationFromSecondsWithNames(seconds: Int, offlineMode: Boolean): String {
        // For example, 3725 seconds gives hours 1, min 2 and sec 5.
        val sec = seconds % 60
        val min = (seconds / 60) % 60
        val hours = seconds / 3600
        val output =
            if(hours>0) {
                if(offlineMode) {
                    // Offline formats are filled with Kotlin's String.format, so ResProvider's
                    // empty-string fallback does not apply to them.
                    val format = getString(R.string.format_duration_hms_with_names_offline)
                    format.format(hours, min, sec)
                } else {
                    ResProvider.getString(R.string.format_duration_hms_with_names,hours,min,sec)
                }
            } else {
                if(offlineMode) {
                    val format = getString(R.string.format_duration_no_h_ms_with_names_offline)
                    format.format(min, sec)
                } else {
                    ResProvider.getString(R.string.format_duration_no_h_ms_with_names,min,sec)
                }
            }
        return output
    }


    @JvmStatic
    fun badgeTimerFormatDurationFromMsWithNames(millis: Long): String {
        // Integer division drops leftover milliseconds, so 90500 becomes 0 h, 1 min, 30 s.
        val seconds = (millis / 1000)
        val sec = seconds % 60
        val min = (seconds / 60) % 60
        val hours = (seconds / 3600)
        return badgeTimerFormatDurationFromMsWithNames(hours, min, sec)
    }

    fun badgeTimerFormatDurationFromMsWithNames(hours: Long, min: Long, sec: Long): String {
        return when {
            // At 72 or more hours the result is an empty string.
            hours in 1L..71L -> ResProvider.getString(R.string.badge_timer_hour_minute_format, hours, min)
            hours < 1L -> ResProvider.getString(R.string.badge_timer_minute_second_format, min, sec)
            else -> ""
        }
    }

}// StringUtils
