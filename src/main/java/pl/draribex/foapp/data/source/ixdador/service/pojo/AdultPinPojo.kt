/*
 * Carries an optional PIN and subscriber password, both null by default.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdultPinPojo (
    val pin: String? = null,
    val subscriberPassword: String? = null
)
