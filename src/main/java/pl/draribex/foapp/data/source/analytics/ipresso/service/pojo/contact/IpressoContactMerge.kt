/*
 * Pairs a nullable customer id with a nullable list of IpressoContactData entries.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpressoContactMerge(
    val idCustomer: String?,
    val contacts: List<IpressoContactData>?
)
