/*
 * Carries two nullable strings, authorizationUrl and url, without defaults.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportingInfoPojo(
  val authorizationUrl: String?,
  val url: String?,
)
