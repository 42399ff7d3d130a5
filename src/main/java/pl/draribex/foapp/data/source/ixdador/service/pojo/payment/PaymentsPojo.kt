/*
 * Wraps a payments list; a missing items key gives an empty list.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentsPojo(
    val items: List<PaymentPojo> = listOf()
)
