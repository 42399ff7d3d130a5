/*
 * Moshi model holding a country code.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * code is read from the JSON key externalUid.
 */
@JsonClass(generateAdapter = true)
data class CountryPojo(
    @Json(name = "externalUid") val code: String? = null,
)
