// A stand-in for the `unnamed.isBetween` extension that the app imports and no library serves, for
// building and running here.
package unnamed

import org.threeten.bp.ZonedDateTime

/**
 * True when this instant lies from [start] (inclusive) to [end] (exclusive).
 */
fun ZonedDateTime.isBetween(start: ZonedDateTime, end: ZonedDateTime): Boolean =
    !isBefore(start) && isBefore(end)
