/*
 * Models a network error body with optional code, id, message and nested validation error details,
 * each defaulting to null when absent.
 */
package pl.draribex.foapp.data.exception.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkErrorDetailPojo(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "errors")
    val errors: List<NetworkValidationErrorDetailPojo>? = null,
    @Json(name = "message")
    val errorMessage: String? = null
)
