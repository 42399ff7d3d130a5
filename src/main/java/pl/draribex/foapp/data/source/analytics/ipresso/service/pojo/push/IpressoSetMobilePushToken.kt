/*
 * Holds the push-token registration payload that Moshi reads and writes as JSON. Only oldToken may
 * be null.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpressoSetMobilePushToken(
    val token: String,
    val oldToken: String?,
    val tokenType: Int,
    val idCustomer: String,
    val system: String,
    val typeContact: Int,
    val idContact: String
)
