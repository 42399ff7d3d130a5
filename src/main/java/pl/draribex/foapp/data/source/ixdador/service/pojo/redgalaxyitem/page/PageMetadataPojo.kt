/*
 * Holds one page's paging counts read from JSON. Each count is nullable and defaults to null when
 * its key is missing.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.page

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PageMetadataPojo(
    @Json(name = "totalCount") val totalCount: Int? = null,
    @Json(name = "firstResult") val firstResult: Int? = null,
    @Json(name = "maxResults") val maxResults: Int? = null
)
