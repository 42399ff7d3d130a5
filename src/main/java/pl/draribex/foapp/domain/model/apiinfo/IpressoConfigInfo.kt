/*
 * Pairs a customer id and an app id, both kept as non-null strings.
 */
package pl.draribex.foapp.domain.model.apiinfo

data class IpressoConfigInfo(
    val idCustomer: String,
    val appId: String
)
