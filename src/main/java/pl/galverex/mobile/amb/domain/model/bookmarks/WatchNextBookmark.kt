/*
 * Pairs a bookmark with its watch type, CONTINUE or NEXT.
 */
package pl.galverex.mobile.amb.domain.model.bookmarks

data class WatchNextBookmark(
    val bookmark: Bookmark,
    val watchType: Bookmark.WatchType
)
