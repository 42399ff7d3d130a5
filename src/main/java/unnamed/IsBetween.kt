package unnamed

import org.threeten.bp.ZonedDateTime

/**
 * True from [start] (inclusive) until [end] (exclusive): a programme airing from since to till is
 * on at since and over at till.
 */
fun ZonedDateTime.isBetween(start: ZonedDateTime, end: ZonedDateTime): Boolean =
    !isBefore(start) && isBefore(end)

@JvmName("isTimeBetween")
fun isBetween(time: ZonedDateTime, start: ZonedDateTime, end: ZonedDateTime): Boolean =
    time.isBetween(start, end)
