/*
 * Payment contract for an item. isPayable is worked out on each read from an optional payable
 * window compared with server time. isLoginRequired is true when the explicit flag is set or the
 * item is currently payable.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem

import org.threeten.bp.ZonedDateTime

import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.payment.PaymentSchedule
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

import unnamed.isBetween

interface PayableItem {
    val title: String

    val isPayable: Boolean
        get() {
            // When neither bound is set, the item is never payable, even though treating both
            // bounds as open would cover every instant.
            if (payableSince == null && payableTill == null) {
                return false
            }

            val now = ServerTime.asZonedDateTime()
            // A missing bound becomes open. For example, payableSince null with payableTill set
            // means payable from any earlier moment up to payableTill. Whether the endpoints count
            // is decided by isBetween.
            return now.isBetween(payableSince ?: zonedDateTimeMIN, payableTill ?: zonedDateTimeMAX)
        }

    val loginRequired: Boolean
    /**
     * Because isPayable reads the server clock, this value can change between reads as time
     * crosses a window bound.
     */
    val isLoginRequired
        get() = loginRequired || isPayable
    val paymentSchedules: List<PaymentSchedule>

    val payableSince: ZonedDateTime?
    val payableTill: ZonedDateTime?

    companion object {
        // Both bounds are null, so isPayable is false, and with loginRequired false,
        // isLoginRequired is false too.
        val EMPTY = object : PayableItem {
            override val title: String = ""
            override val loginRequired: Boolean = false
            override val paymentSchedules: List<PaymentSchedule> = emptyList()
            override val payableSince: ZonedDateTime? = null
            override val payableTill: ZonedDateTime? = null
        }
    }
}
