/*
 * Immutable settings for the rating dialog; the view model reads only productId.
 */
package pl.prilatro.obvolor.portal.dialogs.rating

import pl.prilatro.obvolor.portal.core.ViewConfig

data class RatingViewConfig(
    val productId: Int,
    val hasScoreRating: Boolean,
    val scoreCounter: Long,
    val scoreDenominator: Long
) : ViewConfig()
