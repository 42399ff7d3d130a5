/*
 * Input for deleting a profile's rating of a product; create takes the profile's id and rating
 * token from the Profile.
 */
package pl.prilatro.obvolor.portal.models.rating

import pl.draribex.foapp.domain.model.Profile

data class RatingToDelete(
    val productId: Int,
    val profileId: Int,
    val profileRatingToken: String
) {
    companion object {
        fun create(profile: Profile, productId: Int): RatingToDelete {
            return RatingToDelete(productId, profile.id, profile.ratingToken)
        }
    }
}
