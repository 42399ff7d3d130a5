/*
 * SectionConverter builds a Section from an item pojo and fills defaults for missing scalar
 * fields. Nested parts go to other converters: each element's item to IxdaDorItemConverter, the
 * layout and content type to the toType extensions, and the app URL to DeeplinkConverter.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

object SectionConverter : Converter<Section, Void, IxdaDorItemPojo> {
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Section {
        return with(pojoModel) {
            // A missing id becomes -123 here, not the -1 that SeasonConverter uses. mapNotNull
            // drops elements without an item, so items can hold fewer entries than elements. A
            // null urlApp reaches DeeplinkConverter as an empty string.
            Section(
                id?.toInt() ?: -123,
                title ?: "",
                since = since ?: zonedDateTimeMIN,
                till = till ?: zonedDateTimeMAX,
                categoryTypeDestination = type_.name,
                categoryType = categoryType.name,
                label = label ?: "",
                items = elements.mapNotNull { it.item }.map { IxdaDorItemConverter.pojoToDomain(it) },
                layoutType = layout.toType(),
                urlApp = DeeplinkConverter.pojoToDomain(urlApp ?: ""),
                contentType = contentType.toType(),
                autoplay = autoplay ?: false,
                viewAllLabel = viewAllLabel ?: ""
            )
        }
    }
}
