/*
 * Small derived values of a product used for display, rating and sharing.
 */
package pl.prilatro.obvolor.portal.utils.ext

import pl.prilatro.obvolor.portal.models.Product

fun Product.getDescriptionOrLeadIfEmpty(): String {
    return when {
        // A null or empty description falls through to the lead, then to an empty string.
        description.orEmpty().isNotEmpty() -> description!!
        lead.orEmpty().isNotEmpty() -> lead!!
        else -> ""
    }
}

/**
 * Float division: a zero denominator gives Infinity, or NaN for 0/0, instead of throwing.
 */
fun Product.computeOverallRating() = scoreCounter / scoreDenominator.toFloat()

fun Product.getShareText() = "$title: $shareUrl"

fun Product.isOnlyBanner() = !isHasVideo && type == "BANNER"
