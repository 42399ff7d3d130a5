/*
 * Holds rating display settings, with a shared DEFAULT instance.
 */
package pl.draribex.foapp.domain.model.apiinfo

import pl.draribex.foapp.domain.model.rating.RatingPresentationType

data class RatingInfo(
    val active: Boolean,
    val ratingPresentationType: RatingPresentationType,
    val textBoxTimingSeconds: Int?
) {
    companion object {
        /**
         * Inactive, with percentage presentation and a null textBoxTimingSeconds.
         */
        val DEFAULT = RatingInfo(false, RatingPresentationType.PERCENTAGE, null)
    }
}
