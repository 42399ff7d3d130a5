/*
 * Pairs a Rating with its RatingInfo in one value.
 */
package pl.prilatro.obvolor.portal.models.rating

import pl.draribex.foapp.domain.model.apiinfo.RatingInfo

data class RatingWithInfo(
    val rating: Rating,
    val info: RatingInfo
) {
    companion object {
        /**
         * Fallback with zero counts and percentage, a null rate and empty text, unlike the mapper
         * where text may be null; info is RatingInfo.DEFAULT.
         */
        val DEFAULT = RatingWithInfo(
            rating = Rating(
                totalRatings = 0,
                positiveRatings = 0,
                positiveRatingsPercentage = 0f,
                rate = null,
                text = ""
            ),
            info = RatingInfo.DEFAULT
        )
    }
}
