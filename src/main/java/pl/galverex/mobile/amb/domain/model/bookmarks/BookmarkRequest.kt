/*
 * Request data pairing an item's play time with a profile that is required.
 */
package pl.galverex.mobile.amb.domain.model.bookmarks

import pl.galverex.mobile.amb.domain.model.profile.BaseProfile

data class BookmarkRequest(
    val itemId: Int,
    val playTime: Int,
    val profile: BaseProfile
)
