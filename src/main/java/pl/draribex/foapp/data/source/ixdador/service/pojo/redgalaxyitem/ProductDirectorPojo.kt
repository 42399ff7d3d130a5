/*
 * Holds a single optional name, decoded by ProductDirectorPojoJsonAdapter.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDirectorPojo(
    val name: String? = null
)
