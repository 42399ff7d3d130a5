/*
 * Sends the current profile's rate for a product by building a RatingToSend from ProfileManager's
 * profile and handing it to RatingRepository.
 */
package pl.prilatro.obvolor.portal.managers.ratings

import io.reactivex.Completable
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.models.rating.RatingToSend

class SendRatingUseCase(
    private val ratingRepository: RatingRepository,
    private val profileManager: ProfileManager
) {

    operator fun invoke(productId: Int, rate: Int): Completable {
        // With no profile, the Completable fails with IllegalStateException and nothing is sent.
        return profileManager.profile?.let { profile ->
            ratingRepository.sendRating(
                RatingToSend.create(profile, productId, rate)
            )
        } ?: Completable.error(IllegalStateException("Profile is null"))
    }
}
