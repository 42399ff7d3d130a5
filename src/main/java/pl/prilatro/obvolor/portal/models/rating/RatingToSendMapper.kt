/*
 * Turns a RatingToSend into a RatingRequestBody, writing the ids as decimal strings (7 becomes
 * "7") and keeping the token and rate as they are.
 */
package pl.prilatro.obvolor.portal.models.rating

object RatingToSendMapper {

    fun map(ratingToSend: RatingToSend): RatingRequestBody {
        return RatingRequestBody(
            productId = ratingToSend.productId.toString(),
            profileId = ratingToSend.profileId.toString(),
            profileRatingToken = ratingToSend.profileRatingToken,
            rate = ratingToSend.rate
        )
    }
}
