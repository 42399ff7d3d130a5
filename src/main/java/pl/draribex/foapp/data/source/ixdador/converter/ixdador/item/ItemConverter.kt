package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.ItemPojo
import pl.draribex.foapp.domain.model.Item

object ItemConverter : Converter<ItemPojo, Item> {
    /**
     * A missing id becomes -123, the same value EpisodeConverter uses.
     */
    override fun pojoToDomain(pojoModel: ItemPojo) = Item(
        id = pojoModel.id ?: -123,
        type = pojoModel.type.toType(),
    )
}
