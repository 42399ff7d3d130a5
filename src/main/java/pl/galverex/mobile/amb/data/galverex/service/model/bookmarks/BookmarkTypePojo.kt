/*
 * Bookmark list kinds, which BookmarksPojo maps to Bookmark.Type by constant name.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.bookmarks

enum class BookmarkTypePojo {
    NOT_DEFINED,
    NOT_KNOWN,
    FAVOURITE,
    WATCHED,
    PLAYLIST,
    RATING,
    REMINDER
}
