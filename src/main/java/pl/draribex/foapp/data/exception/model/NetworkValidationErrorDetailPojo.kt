/*
 * Models one validation error entry with an optional code and id, both null when absent.
 */
package pl.draribex.foapp.data.exception.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkValidationErrorDetailPojo(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "id")
    val id: String? = null
)
