/*
 * Holds the ids of the privacy policy and terms documents, both required and read from hyphenated
 * JSON keys.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.agreement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MainAgreementsIdsPojo(
  @field:Json(name = "privacy-policy")
  public val privacyPolicy: AgreementIdPojo,
  @field:Json(name = "terms-and-conditions")
  public val termsAndConditions: AgreementIdPojo,
)
