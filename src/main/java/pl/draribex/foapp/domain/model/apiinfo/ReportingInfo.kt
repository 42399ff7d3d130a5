/*
 * Pairs a reporting URL with its authorization URL; both are required non-null strings.
 */
package pl.draribex.foapp.domain.model.apiinfo

data class ReportingInfo(
    val authorizationUrl: String,
    val url: String
)
