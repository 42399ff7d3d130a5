/*
 * Holds one bookmark entry with its item, play time and timestamps, plus enums that classify
 * bookmarks.
 */
package pl.galverex.mobile.amb.domain.model.bookmarks

import org.threeten.bp.ZonedDateTime
import pl.galverex.mobile.amb.domain.model.product.IxdaDorItem

data class Bookmark(
    val bookmarkType: Type,
    val playTime: Int,
    val watchedAt: ZonedDateTime?,
    val modifiedAt: ZonedDateTime,
    val item: IxdaDorItem
) {

    /**
     * NOT_DEFINED and NOT_KNOWN are separate values; Bookmarks defaults to NOT_KNOWN.
     */
    enum class Type { WATCHED, RATING, FAVOURITE, REMINDER, PLAYLIST, NOT_DEFINED, NOT_KNOWN }

    enum class Title { VOD, EPISODE, EPG }

    enum class WatchType { CONTINUE, NEXT }

}
