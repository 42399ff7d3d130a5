/*
 * Holds a single optional name, null by default, for JSON decoding with Moshi.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductLanguagePojo(
    val name: String? = null
)
