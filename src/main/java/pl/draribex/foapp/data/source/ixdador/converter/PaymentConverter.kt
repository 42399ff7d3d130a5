/*
 * Maps a payment response object to the domain Payment, copying most fields unchanged.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.IxdaDorItemConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.payment.PaymentPojo
import pl.draribex.foapp.domain.model.payment.Payment
import pl.draribex.foapp.domain.model.payment.PaymentStatus
import pl.draribex.foapp.domain.model.redgalaxyitem.PayableItem

object PaymentConverter : Converter<Payment, Nothing, PaymentPojo> {

    override fun pojoToDomain(pojoModel: PaymentPojo): Payment {
        // Status must equal an enum constant name exactly, case included, or it becomes UNKNOWN;
        // the product is converted as an item and kept only if it is a PayableItem, otherwise (or
        // when absent) PayableItem.EMPTY is used.
        return Payment(
            id = pojoModel.id,
            createdAt = pojoModel.createdAt,
            since = pojoModel.since,
            till = pojoModel.till,
            price = pojoModel.price,
            channel = pojoModel.channel,
            status = PaymentStatus.values().find { it.name == pojoModel.status } ?: PaymentStatus.UNKNOWN,
            product = pojoModel.product?.let { IxdaDorItemConverter.pojoToDomain(it) as? PayableItem } ?: PayableItem.EMPTY,
            active = pojoModel.active
        )
    }
}
