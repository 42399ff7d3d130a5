/*
 * Holds three optional strings from JSON; each one is null unless the input supplies it.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpressoConfigPojo(
    val idCustomer: String? = null,
    val appId: String? = null,
    val iv: String? = null
)
