/*
 * Returns a new empty Season instead of null when no season has the id.
 */
package pl.prilatro.obvolor.portal.utils.ext

import pl.prilatro.obvolor.portal.models.Season

fun List<Season>.findSeason(id: Int): Season {
    return this.firstOrNull { it.id == id } ?: Season()
}
