/*
 * Wraps one msisdn string, with a Moshi-generated JSON adapter.
 */
package pl.draribex.foapp.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MsisdnData(
    val msisdn: String
)
