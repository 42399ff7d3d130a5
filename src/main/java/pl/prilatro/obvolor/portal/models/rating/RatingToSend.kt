/*
 * Input for submitting a rate on a product; create fills in the profile id and rating token from
 * the Profile.
 */
package pl.prilatro.obvolor.portal.models.rating

import pl.draribex.foapp.domain.model.Profile

data class RatingToSend(
    val productId: Int,
    val profileId: Int,
    val profileRatingToken: String,
    val rate: Int
) {
    companion object {
        fun create(profile: Profile, productId: Int, rate: Int): RatingToSend {
            return RatingToSend(productId, profile.id, profile.ratingToken, rate)
        }
    }
}
