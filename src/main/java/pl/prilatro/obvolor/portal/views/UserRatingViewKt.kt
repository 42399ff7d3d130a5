/*
 * Converts a rating state into integer codes: an analytics score (0, 5 or 1) and a nullable stored
 * score that State.from maps back.
 */
@file:JvmName("UserRatingViewKt")

package pl.prilatro.obvolor.portal.views

fun UserRatingView.State.toAnalyticsScoreRating(): Int {
    return when (this) {
        UserRatingView.State.EMPTY -> 0
        UserRatingView.State.LIKED -> 5
        UserRatingView.State.DISLIKED -> 1
    }
}

fun UserRatingView.State.toScoreRating(): Int? {
    return when (this) {
        UserRatingView.State.EMPTY -> null
        UserRatingView.State.LIKED -> 1
        UserRatingView.State.DISLIKED -> 0
    }
}
