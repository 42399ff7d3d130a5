package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

/**
 * Every field defaults to null, so it can be built with no arguments.
 */
data class RatingInfoPojo(
  val active: Boolean? = null,
  val presentationType: String? = null,
  val textBoxTiming: Int? = null,
)
