/*
 * Holds a nullable customer id, mail and mobile value, all plain strings.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpressoContactFind(
    val idCustomer: String?,
    val mail: String?,
    val mobile: String?
)
