/*
 * Holds a bookmark group for Moshi; every property has a default, so absent keys leave id and
 * title null, type NOT_DEFINED and items empty.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark

import com.squareup.moshi.JsonClass
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarkTypePojo

@JsonClass(generateAdapter = true)
data class BookmarksPojo(
    val id: Int? = null,
    val type: BookmarkTypePojo = BookmarkTypePojo.NOT_DEFINED,
    val title: String? = null,
    val items: List<BookmarkPojo> = listOf()
)
