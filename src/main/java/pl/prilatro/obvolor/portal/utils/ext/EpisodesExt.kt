/*
 * Sets the season only on episodes that have none, changing them in place, and returns the same
 * list for chaining.
 */
package pl.prilatro.obvolor.portal.utils.ext

import pl.prilatro.obvolor.portal.models.Episode
import pl.prilatro.obvolor.portal.models.Season

fun List<Episode>.addSeasonToEpisodes(season: Season): List<Episode> {
    forEach { episode ->
        if (episode.season == null) {
            episode.season = season
        }
    }
    return this
}
