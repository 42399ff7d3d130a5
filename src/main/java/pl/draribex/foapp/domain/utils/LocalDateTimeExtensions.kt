/*
 * Defines UTC bounds at the extreme epoch milliseconds and helpers that move a time to the start
 * or end of its day, or the start of its minute, while keeping the date and zone.
 */
package pl.draribex.foapp.domain.utils

import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoField

val zonedDateTimeMAX = ZonedDateTime.ofInstant(Instant.ofEpochMilli(Long.MAX_VALUE), ZoneOffset.UTC)!!
val zonedDateTimeMIN = ZonedDateTime.ofInstant(Instant.ofEpochMilli(Long.MIN_VALUE), ZoneOffset.UTC)!!
/**
 * The end of the day is 23:59:59.999999999, the last nanosecond of LocalTime.
 */
fun ZonedDateTime.atEndOfDay(): ZonedDateTime = with(ChronoField.NANO_OF_DAY, LocalTime.MAX.toNanoOfDay())
fun ZonedDateTime.atMinuteStart(): ZonedDateTime = withSecond(0).withNano(0)
fun ZonedDateTime.atStartOfDay(): ZonedDateTime = with(ChronoField.NANO_OF_DAY, LocalTime.MIDNIGHT.toNanoOfDay())
