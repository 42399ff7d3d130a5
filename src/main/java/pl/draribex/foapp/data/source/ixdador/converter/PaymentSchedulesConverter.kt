/*
 * Converts a payment schedule response object into the domain PaymentSchedule.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.PaymentSchedulesPojo
import pl.draribex.foapp.domain.model.payment.PaymentSchedule

fun paymentSchedulesPojoToDomain(pojo: PaymentSchedulesPojo): PaymentSchedule {
    // Absent id and duration become 0, type empty, active false and prices an empty list; each
    // present price value is passed through toInt().
    return PaymentSchedule(
        id = pojo.id ?: 0,
        since = pojo.since,
        till = pojo.till,
        duration = pojo.duration ?: 0,
        type = pojo.type.orEmpty(),
        active = pojo.active ?: false,
        prices = pojo.prices?.values?.map { it.toInt() } ?: emptyList()
    )
}
