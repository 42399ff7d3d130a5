/*
 * Loads the current profile's rating of a product through RatingRepository, passing the id and
 * rating token of the profile held by ProfileManager.
 */
package pl.prilatro.obvolor.portal.managers.ratings

import io.reactivex.Single
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.models.rating.Rating

class GetRatingUseCase(
    private val ratingRepository: RatingRepository,
    private val profileManager: ProfileManager
) {

    operator fun invoke(productId: Int): Single<Rating> {
        // With no profile, the Single fails with IllegalStateException and the repository is not
        // called.
        return profileManager.profile?.let { profile ->
            ratingRepository.getRating(productId, profile.id, profile.ratingToken)
        } ?: Single.error(IllegalStateException("Profile id is null"))
    }
}
