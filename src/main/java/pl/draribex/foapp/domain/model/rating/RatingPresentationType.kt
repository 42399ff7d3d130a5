/*
 * Parses a rating display mode from a string, ignoring case, so only "total" in any casing gives
 * TOTAL and null or any other text gives PERCENTAGE.
 */
package pl.draribex.foapp.domain.model.rating

import java.util.Locale

enum class RatingPresentationType {
    PERCENTAGE, TOTAL;

    companion object {
        fun from(value: String?): RatingPresentationType = when (value?.uppercase(Locale.ROOT)) {
            "TOTAL" -> TOTAL
            else -> PERCENTAGE
        }
    }
}
