/*
 * Merges two response bodies into one Rating, replacing missing counts with zero and non-finite
 * percentages with zero.
 */
package pl.prilatro.obvolor.portal.models.rating

object RatingResponseMapper {

    fun map(
        assetRateInfoResponseBody: AssetRateInfoResponseBody,
        rateResponseBody: RateResponseBody
    ): Rating {
        val totalRatings: Int = assetRateInfoResponseBody.totalRatings ?: 0
        val positiveRatings: Int = assetRateInfoResponseBody.positiveRatings ?: 0
        // A null, NaN or infinite percentage falls back to 0.0f, so for example NaN maps to 0.
        val positiveRatingsPercentage: Float =
            assetRateInfoResponseBody.positiveRatingsPercentage?.takeIf { it.isFinite() }
                ?: 0.0f

        // Rate and text pass through without defaults, so either may stay null.
        return Rating(
            totalRatings = totalRatings,
            positiveRatings = positiveRatings,
            positiveRatingsPercentage = positiveRatingsPercentage,
            rate = rateResponseBody.rate,
            text = assetRateInfoResponseBody.text
        )
    }
}
