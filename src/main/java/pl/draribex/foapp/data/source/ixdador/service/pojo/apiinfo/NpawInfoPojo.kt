package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

/**
 * Holds an optional account code and log level, both null by default.
 */
data class NpawInfoPojo(
    val accountCode: String? = null,
    val logLevel: String? = null
)
