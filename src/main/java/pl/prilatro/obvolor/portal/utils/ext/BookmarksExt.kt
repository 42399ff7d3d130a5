/*
 * Gives the saved play time of the first bookmark with the id, or 0 when there is none.
 */
package pl.prilatro.obvolor.portal.utils.ext

import pl.prilatro.obvolor.portal.models.Bookmarks

fun List<Bookmarks.ProductWrapper>.findBookmarkPlayTimeByProductId(id: Int): Int {
    return firstOrNull { it.item.id == id }?.playTime ?: 0
}
