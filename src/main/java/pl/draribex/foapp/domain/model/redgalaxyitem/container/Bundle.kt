/*
 * Holds a bundle as a data record that is seen as both an IxdaDorItem and a PayableItem, with a
 * nullable payable window and a list of PaymentSchedule values.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.container

import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.payment.PaymentSchedule
import pl.draribex.foapp.domain.model.redgalaxyitem.PayableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

data class Bundle(
    override val id: Int,
    override val title: String,
    override val since: ZonedDateTime,
    override val till: ZonedDateTime,

    override val payableSince: ZonedDateTime?,
    override val payableTill: ZonedDateTime?,
    override val paymentSchedules: List<PaymentSchedule>,

    override val loginRequired: Boolean,

    override val categoryType: String,
    override val categoryTypeDestination: String
) : IxdaDorItem, PayableItem {

    /**
     * Declared in the body, so the generated equals, hashCode, copy and toString ignore it; each
     * new instance starts as BUNDLE, but the var can be reassigned.
     */
    override var type = IxdaDorItem.Type.BUNDLE

}
