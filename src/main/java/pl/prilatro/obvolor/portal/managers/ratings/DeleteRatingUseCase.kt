/*
 * Deletes the current profile's rating of a product by building a RatingToDelete from the profile
 * held by ProfileManager and passing it to RatingRepository.
 */
package pl.prilatro.obvolor.portal.managers.ratings

import io.reactivex.Completable
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.models.rating.RatingToDelete

class DeleteRatingUseCase(
    private val ratingRepository: RatingRepository,
    private val profileManager: ProfileManager
) {

    operator fun invoke(productId: Int): Completable {
        // With no profile, nothing is sent and subscribers get an IllegalStateException instead.
        return profileManager.profile?.let { profile ->
            ratingRepository.deleteRating(
                RatingToDelete.create(profile, productId)
            )
        } ?: Completable.error(IllegalStateException("Profile is null"))
    }
}
