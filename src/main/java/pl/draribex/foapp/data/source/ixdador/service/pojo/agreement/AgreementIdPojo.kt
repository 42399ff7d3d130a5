/*
 * Holds a single integer agreement id read from or written to JSON.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.agreement

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgreementIdPojo(
    val id: Int
)
