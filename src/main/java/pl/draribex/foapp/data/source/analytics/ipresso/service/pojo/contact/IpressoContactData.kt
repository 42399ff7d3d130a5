/*
 * Pairs a nullable contact identifier with a nullable integer contact type.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpressoContactData(
    val idContact: String?,
    val typeContact: Int?
)
