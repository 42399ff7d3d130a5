package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

/**
 * Both fields are nullable but have no default, so each must be passed.
 */
data class ReportingInfoPojo(
  val authorizationUrl: String?,
  val url: String?,
)
