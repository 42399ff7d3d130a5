/*
 * Finds the schedule whose window contains the current server time, uses it to decide whether a
 * playbackable item is TVod, and gives the lowest price.
 */
@file:JvmName("PaymentScheduleKt")

package pl.draribex.foapp.domain.model.payment

import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.redgalaxyitem.PayableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem

fun getCurrentPaymentSchedule(paymentSchedules: List<PaymentSchedule>): PaymentSchedule? {
    val serverTime = ServerTime.asZonedDateTime()

    paymentSchedules.forEach {
        // Both bounds are exclusive and a null bound is open; the first match in list order wins,
        // so of two overlapping schedules the earlier one is returned.
        if ((it.since == null || it.since!!.isBefore(serverTime)) && (it.till == null || it.till!!.isAfter(serverTime))) {
            return it
        }
    }

    return null
}

/**
 * True only for a PayableItem with a schedule open right now.
 */
fun PlaybackableItem.isTVod(): Boolean = when (this) {
    is PayableItem -> getCurrentPaymentSchedule(this.paymentSchedules) != null
    else -> false
}

fun getLowestPrice(prices: List<Int>) = prices.minOrNull()
