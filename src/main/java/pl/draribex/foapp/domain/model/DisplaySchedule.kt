/*
 * Describes one display window for a tenant, bounded by optional since and till times, with a type
 * and an active flag.
 */
package pl.draribex.foapp.domain.model

import org.threeten.bp.ZonedDateTime

data class DisplaySchedule(
    val since: ZonedDateTime?,
    val till: ZonedDateTime?,
    val type: String,
    val tenant: String,
    val active: Boolean
) {
    /**
     * Known values for type; since type is a plain String, nothing enforces them.
     */
    companion object DisplaySchedulesType {
        const val EXCLUSIVE = "EXCLUSIVE"
        const val SOON = "SOON"
        const val PREMIERE = "PREMIERE"
    }
}
