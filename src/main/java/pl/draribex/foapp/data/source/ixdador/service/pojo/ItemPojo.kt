/*
 * Holds an item's optional numeric id and its type, which falls back to NOT_DEFINED when no type
 * is supplied.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonClass
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo

@JsonClass(generateAdapter = true)
data class ItemPojo(
    val id: Int? = null,
    val type: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED
)
