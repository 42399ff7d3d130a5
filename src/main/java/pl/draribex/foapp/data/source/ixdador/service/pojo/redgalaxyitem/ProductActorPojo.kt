/*
 * Holds a single optional name, decoded by ProductActorPojoJsonAdapter.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductActorPojo(
    val name: String? = null
)
