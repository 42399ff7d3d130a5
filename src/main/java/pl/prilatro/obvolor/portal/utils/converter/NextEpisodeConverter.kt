/*
 * Builds an episode Product from next-episode data by deep-copying a base episode and overwriting
 * its id, text, duration, bookmark threshold and episode number. Null pojo fields become 0 or an
 * empty string, but a null season id or number keeps the base's value.
 */
package pl.prilatro.obvolor.portal.utils.converter

import pl.prilatro.obvolor.portal.models.NextEpisodePojo
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.Season

fun nextEpisodePojoToProduct(nextEpisodePojo: NextEpisodePojo, baseEpisode: Product): Product {
    return baseEpisode.deepCopy().also {
        it.id = nextEpisodePojo.id ?: 0
        it.title = nextEpisodePojo.title ?: ""
        it.lead = nextEpisodePojo.lead ?: ""
        it.duration = nextEpisodePojo.duration ?: 0
        it.bookmarkWatchedMinimumDuration = nextEpisodePojo.bookmarkWatchedMinimumDuration ?: 0L
        it.episode = nextEpisodePojo.episode ?: 0
        // Clears the next-episode reference that the copy inherited from the base episode.
        it.setNextEpisodePojo(null)

        // A missing season is replaced by an empty one, so the pojo's season id and number still
        // have a target.
        val season = it.season ?: Season()
        it.season = season
        nextEpisodePojo.seasonId?.let { seasonId -> season.id = seasonId.toInt() }
        nextEpisodePojo.seasonNumber?.let { seasonNumber -> season.number = seasonNumber.toInt() }
    }
}
