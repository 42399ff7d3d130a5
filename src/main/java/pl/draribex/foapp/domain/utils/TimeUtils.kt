/*
 * Gives the seconds elapsed since a System.nanoTime start, cut to milliseconds and then rounded
 * with halves to even, so 2.5 s gives 2.
 */
package pl.draribex.foapp.domain.utils

import java.util.concurrent.TimeUnit
import kotlin.math.round

object TimeUtils {

    fun getRoundedDuration(start: Long, end: Long = System.nanoTime()): Int {
        return round(TimeUnit.NANOSECONDS.toMillis(end - start).toFloat() / 1000).toInt()
    }
}
