/*
 * Pricing window with optional bounds, a duration, type, active flag and list of prices.
 */
package pl.draribex.foapp.domain.model.payment

import org.threeten.bp.ZonedDateTime

class PaymentSchedule(
        val id: Long,
        val since: ZonedDateTime?,
        val till: ZonedDateTime?,
        val duration: Int,
        val type: String,
        val active: Boolean,
        val prices: List<Int>) {

    companion object {
        /**
         * Shared instance with zero id and duration, no bounds and no prices.
         */
        val Empty = PaymentSchedule(0, null, null, 0, "", false, emptyList())
    }
}
