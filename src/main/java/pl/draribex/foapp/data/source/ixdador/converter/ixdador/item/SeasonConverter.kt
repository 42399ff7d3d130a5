/*
 * SeasonConverter turns one item pojo into a Season domain model. It replaces missing fields with
 * defaults and converts each payment schedule with paymentSchedulesPojoToDomain.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.converter.paymentSchedulesPojoToDomain
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Season
import pl.draribex.foapp.domain.utils.ConverterHelper
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

object SeasonConverter : Converter<Season, Void, IxdaDorItemPojo> {

    /**
     * payableSince and payableTill pass through unchanged. ConverterHelper.firstNotEmpty receives
     * the nested season's number first and the item's own number second, with 0 as its last
     * argument.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo) = with(pojoModel) {
        // A missing id becomes -1. Missing since or till fall back to the zonedDateTimeMIN or
        // zonedDateTimeMAX values.
        Season(
            id?.toInt() ?: -1,
            title ?: "",
            since ?: zonedDateTimeMIN,
            till ?: zonedDateTimeMAX,
            payableSince,
            payableTill,
            paymentSchedules?.map { paymentSchedulesPojoToDomain(it) } ?: emptyList(),
            loginRequired ?: false,
            type_.name,
            categoryType.name,
            ConverterHelper.firstNotEmpty(arrayOf(season?.seasonNumber, seasonNumber), 0),
            seasonDisplayNumber ?: ""
        )
    }
}
