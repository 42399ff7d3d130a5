/*
 * Converts an IxdaDorItemPojo into a Bundle, using the same fallbacks as the banner conversion for
 * id, title and the since/till window while carrying its payment data across.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.converter.paymentSchedulesPojoToDomain
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Bundle
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

object BundleConverter : Converter<Bundle, Nothing, IxdaDorItemPojo> {

    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Bundle {
        return pojoModel.run {
            // payableSince and payableTill pass through with no fallback. A missing
            // paymentSchedules list becomes empty, and each schedule that is present is mapped by
            // paymentSchedulesPojoToDomain.
            Bundle(
                id = id ?: -123,
                title = title ?: "",
                since = since ?: zonedDateTimeMIN,
                till = till ?: zonedDateTimeMAX,
                payableSince = payableSince,
                payableTill = payableTill,
                loginRequired = loginRequired ?: false,
                paymentSchedules = paymentSchedules?.map { paymentSchedulesPojoToDomain(it) } ?: emptyList(),
                categoryTypeDestination = type_.name,
                categoryType = categoryType.name,
            )
        }

    }
}
