/*
 * Immutable ad fields, each defaulting to null; copy() changes one.
 */
package pl.draribex.foapp.domain.model.analytics.parameters

data class VideoAdParameters(
    val adType: String? = null,
    val adPositionInBlock : String? = null,
    val adError: String? = null,
)
