/*
 * A time span from start to till, both as zoned date-times.
 */
package pl.draribex.foapp.domain.model

import org.threeten.bp.ZonedDateTime

data class Day(
    val start: ZonedDateTime,
    val till: ZonedDateTime
)
