/*
 * Turns an optional numeric age rating into a short label, with no label when the rating is
 * missing or low.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback

object AgeRatingConverter {

    const val AGE_RATING_FOR_KIDS = "7+"
    const val AGE_RATING_FOR_TEENAGERS = "14+"
    const val AGE_RATING_FOR_ADULTS = "18+"
    const val AGE_RATING_FOR_ALL = ""

    fun convert(integer: Int?): String {
        return when {
            integer == null -> AGE_RATING_FOR_ALL
            // Checks run from the highest bound down, so 13 fails 16 but passes 12 and yields
            // "14+".
            integer >= 16 -> AGE_RATING_FOR_ADULTS
            integer >= 12 -> AGE_RATING_FOR_TEENAGERS
            integer >= 7 -> AGE_RATING_FOR_KIDS
            else -> AGE_RATING_FOR_ALL
        }
    }
}
