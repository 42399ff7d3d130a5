/*
 * Holds a country code that Moshi maps from the JSON key externalUid; the code is null when the
 * key is absent.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryPojo(
    @Json(name = "externalUid")
    val code: String? = null,
)
