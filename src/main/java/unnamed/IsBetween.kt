package unnamed

import org.threeten.bp.ZonedDateTime

/**
 * From [start] up to, but not including, [end]: when one programme ends as the next begins, only the
 * next one is airing at that instant.
 */
fun ZonedDateTime.isBetween(start: ZonedDateTime, end: ZonedDateTime): Boolean =
    !isBefore(start) && isBefore(end)

@JvmName("isTimeBetween")
fun isBetween(time: ZonedDateTime, start: ZonedDateTime, end: ZonedDateTime): Boolean =
    time.isBetween(start, end)
