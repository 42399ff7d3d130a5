/*
 * Converts a RatingToDelete into a DeleteRatingRequestBody, writing the integer ids as decimal
 * strings (42 becomes "42") and keeping the token unchanged.
 */
package pl.prilatro.obvolor.portal.models.rating

object RatingToDeleteMapper {

    fun map(ratingToDelete: RatingToDelete): DeleteRatingRequestBody {
        return DeleteRatingRequestBody(
            productId = ratingToDelete.productId.toString(),
            profileId = ratingToDelete.profileId.toString(),
            profileRatingToken = ratingToDelete.profileRatingToken
        )
    }
}
