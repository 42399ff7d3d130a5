/*
 * Holds one section element whose optional item defaults to null; Moshi generates its JSON
 * adapter.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.section

import com.squareup.moshi.JsonClass
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

@JsonClass(generateAdapter = true)
data class SectionElementPojo(
    val item: IxdaDorItemPojo? = null
)
