/*
 * Holds the items list of a search programme response, empty unless a list is passed in.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.search

import com.squareup.moshi.JsonClass
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

@JsonClass(generateAdapter = true)
data class SearchProgrammeResultPojo(
    val items: List<IxdaDorItemPojo> = listOf()
)
