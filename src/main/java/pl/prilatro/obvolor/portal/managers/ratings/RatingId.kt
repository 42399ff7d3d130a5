/*
 * Cache key for ratings, where equal profile and product ids give equal keys.
 */
package pl.prilatro.obvolor.portal.managers.ratings

data class RatingId(val profileId: Int, val productId: Int)
