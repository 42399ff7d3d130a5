/*
 * Optional msisdn and verification code, serialized by Moshi's generated adapter.
 */
package pl.draribex.foapp.domain.model.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentBody(
        val msisdn: String? = null,
        val msisdnVerificationCode: String? = null
)
