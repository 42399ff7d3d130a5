/*
 * Builds the service-side form of a BookmarkRequest, pairing an item id and play time with a
 * profile.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.bookmarks

import pl.galverex.mobile.amb.data.galverex.service.model.profile.BaseProfilePojo
import pl.galverex.mobile.amb.domain.model.bookmarks.BookmarkRequest

data class BookmarkRequestPojo(
    val itemId: Int,
    val playTime: Int,
    val profile: BaseProfilePojo
) {
    companion object {
        /**
         * The profile goes through BaseProfilePojo.toPojo, while both ints are copied unchanged.
         */
        fun toPojo(entity: BookmarkRequest) = BookmarkRequestPojo(
            itemId = entity.itemId,
            playTime = entity.playTime,
            profile = BaseProfilePojo.toPojo(entity.profile)
        )
    }
}
