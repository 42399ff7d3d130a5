/*
 * Optional API version fields, major, minor and a version string, all defaulting to null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiVersionPojo(
    val major: Int? = null,
    val minor: Int? = null,
    val version: String? = null
)
