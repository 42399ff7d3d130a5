package pl.draribex.foapp.domain.model.subscriber

/**
 * Wraps one code string; equality and copy come from data class.
 */
data class Otc(
    val code: String
)
