/*
 * Contract for reading, sending and deleting a profile's rating of a product as RxJava streams;
 * the use cases call it, and RatingRepositoryImpl implements it with a cache.
 */
package pl.prilatro.obvolor.portal.managers.ratings

import io.reactivex.Completable
import io.reactivex.Single
import pl.prilatro.obvolor.portal.models.rating.Rating
import pl.prilatro.obvolor.portal.models.rating.RatingToDelete
import pl.prilatro.obvolor.portal.models.rating.RatingToSend

interface RatingRepository {

    fun getRating(productId: Int, profileId: Int, ratingToken: String): Single<Rating>

    fun sendRating(ratingToSend: RatingToSend): Completable

    fun deleteRating(ratingToDelete: RatingToDelete): Completable
}
