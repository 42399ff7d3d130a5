/*
 * Pairs the paging metadata with the list of items on one page. Both default to null when absent
 * from the JSON.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.page

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

@JsonClass(generateAdapter = true)
data class PagePojo(
    @Json(name = "meta") val meta: PageMetadataPojo? = null,
    @Json(name = "items") @JvmSuppressWildcards val items: List<IxdaDorItemPojo>? = null
)
