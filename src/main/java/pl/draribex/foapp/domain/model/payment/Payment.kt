/*
 * Payment record for one payable product: status and product are required, other fields may be
 * absent, and active defaults to false.
 */
package pl.draribex.foapp.domain.model.payment

import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.redgalaxyitem.PayableItem

class Payment(
        val id: Long? = null,
        val createdAt: ZonedDateTime? = null,
        val since: ZonedDateTime? = null,
        val till: ZonedDateTime? = null,
        val price: Int? = null,
        val channel: String? = null,
        val status: PaymentStatus,
        val product: PayableItem,
        val active: Boolean? = false
)
