/*
 * Holds a season as a data record typed as ContainerItem of Episode and as PayableItem, with the
 * same item and payment fields as Bundle plus a season number kept both as an Int and as a
 * separate display String.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.container

import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.payment.PaymentSchedule
import pl.draribex.foapp.domain.model.redgalaxyitem.PayableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode

data class Season(
    override val id: Int,
    override val title: String,
    override val since: ZonedDateTime,
    override val till: ZonedDateTime,

    override val payableSince: ZonedDateTime?,
    override val payableTill: ZonedDateTime?,
    override val paymentSchedules: List<PaymentSchedule>,

    override val loginRequired: Boolean,

    override val categoryType: String,
    override val categoryTypeDestination: String,

    val number: Int,
    val displayNumber: String
) : ContainerItem<Episode>, PayableItem {

    /**
     * Being outside the constructor, it plays no part in equality or copy, so two seasons with
     * equal constructor values are equal even if one has had its type changed.
     */
    override var type = IxdaDorItem.Type.SEASON

}
