package pl.draribex.foapp.domain.model.apiinfo

/**
 * logLevel stays a raw String; nothing here checks it against known levels.
 */
data class NpawInfo(
    val accountCode: String,
    val logLevel: String,
)
