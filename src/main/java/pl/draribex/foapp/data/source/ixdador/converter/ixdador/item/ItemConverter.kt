/*
 * Converts generic item pojos into Item domain models and maps the pojo item-type enum onto the
 * domain IxdaDorItem.Type enum.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.ItemPojo
import pl.draribex.foapp.domain.model.Item
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

object ItemConverter : Converter<Item, Nothing, ItemPojo> {
    /**
     * A missing id becomes -123, the same default EpisodeConverter uses.
     */
    override fun pojoToDomain(pojoModel: ItemPojo) = Item(
        id = pojoModel.id ?: -123,
        type = pojoModel.type.toType(),
    )
}

/**
 * The when has no else branch, so any new IxdaDorItemTypePojo value breaks compilation until it is
 * mapped here.
 */
internal fun IxdaDorItemTypePojo.toDomain() = when (this) {
    IxdaDorItemTypePojo.VOD -> IxdaDorItem.Type.VOD
    IxdaDorItemTypePojo.BANNER -> IxdaDorItem.Type.BANNER
    IxdaDorItemTypePojo.EPISODE -> IxdaDorItem.Type.EPISODE
    // LIVE and PROGRAMME gain an OTT_ prefix on the domain side.
    IxdaDorItemTypePojo.LIVE -> IxdaDorItem.Type.OTT_LIVE
    IxdaDorItemTypePojo.SERIAL -> IxdaDorItem.Type.SERIAL
    IxdaDorItemTypePojo.SEASON -> IxdaDorItem.Type.SEASON
    IxdaDorItemTypePojo.PROGRAMME -> IxdaDorItem.Type.OTT_PROGRAMME
    // CATEGORY and DETAIL both become DETAIL, so the domain type cannot tell them apart.
    IxdaDorItemTypePojo.CATEGORY,
    IxdaDorItemTypePojo.DETAIL,
    -> IxdaDorItem.Type.DETAIL
    IxdaDorItemTypePojo.SECTION -> IxdaDorItem.Type.SECTION
    IxdaDorItemTypePojo.CATCH_UP -> IxdaDorItem.Type.CATCH_UP
    IxdaDorItemTypePojo.BUNDLE -> IxdaDorItem.Type.BUNDLE
    IxdaDorItemTypePojo.CLIP -> IxdaDorItem.Type.CLIP
    // NOT_DEFINED and NOT_KNOWN both become NOT_KNOWN.
    IxdaDorItemTypePojo.NOT_DEFINED,
    IxdaDorItemTypePojo.NOT_KNOWN,
    -> IxdaDorItem.Type.NOT_KNOWN
}
