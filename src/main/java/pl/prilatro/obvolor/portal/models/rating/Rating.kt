/*
 * Plain value holding rating totals, the positive share, an optional rate and optional text.
 */
package pl.prilatro.obvolor.portal.models.rating

data class Rating(
    val totalRatings: Int,
    val positiveRatings: Int,
    val positiveRatingsPercentage: Float,
    val rate: Int?,
    val text: String?
)
