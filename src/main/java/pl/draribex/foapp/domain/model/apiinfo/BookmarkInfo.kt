/*
 * Pairs two Int values, a minimum time and a watched percentage, without range checks.
 */
package pl.draribex.foapp.domain.model.apiinfo

data class BookmarkInfo(
    val minTime: Int,
    val percentageWatched: Int,
)
