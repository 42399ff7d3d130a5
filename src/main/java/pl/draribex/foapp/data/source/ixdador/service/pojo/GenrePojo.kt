/*
 * Holds a genre's name and key, both optional and null when absent.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenrePojo(
    @Json(name = "name") val name: String? = null,

    @Json(name = "key") val key: String? = null
)
