/*
 * Moshi model for a PIN, whose subscriber password defaults to empty.
 */
package pl.draribex.foapp.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdultPin @JvmOverloads constructor(
    val pin: String?,
    val subscriberPassword: String = ""
)
