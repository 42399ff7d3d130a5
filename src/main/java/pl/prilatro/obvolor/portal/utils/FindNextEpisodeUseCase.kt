/*
 * Finds the episode that follows a given one, loading seasons and episodes for the product from
 * SeasonEpisodeManager. If the episode is not the highest-numbered in its season, the result is
 * the episode numbered one higher. Otherwise it is the lowest-numbered episode of the season
 * numbered one higher. Null is returned for a null product, a null episode number, the last
 * episode of the last season, or a gap in numbering.
 */
package pl.prilatro.obvolor.portal.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager
import pl.prilatro.obvolor.portal.models.Episode
import pl.prilatro.obvolor.portal.models.Product
import timber.log.Timber

object FindNextEpisodeUseCase: KoinComponent {

    private val seasonEpisodeManager: SeasonEpisodeManager by inject()

    operator fun invoke(episode: Product, product: Product?): Episode? {

        if (product == null) return null

        if (episode.episode == null) return null


        val seasonId = episode.season.id
        val allSeasons = seasonEpisodeManager.getSeasons(product.id)
        val allEpisodes = seasonEpisodeManager.getEpisodes(product.id, seasonId)
        // An empty season makes this null, which falls through to the final return null.
        val maxEpisodeNumber = allEpisodes.maxOfOrNull { it.episode }

        if (maxEpisodeNumber != null) {
            if (episode.episode == maxEpisodeNumber) {
                val maxSeasonNumber = allSeasons.maxOfOrNull { it.number }
                if(maxSeasonNumber != null) {
                    if (episode.season == null) return null
                    if (episode.season.number == maxSeasonNumber) {
                        Timber.d("This is last episode of last season")
                        return null
                    } else {
                        Timber.d("Take next episode from next season")

                        // Example: at episode 10 of season 2, where 10 is that season's maximum
                        // and seasons go up to 3, this picks season 3, and its lowest-numbered
                        // episode is returned.
                        val nextSeason = allSeasons.firstOrNull { it.number == episode.season.number + 1 } ?: return null

                        val nextSeasonEpisodes = seasonEpisodeManager.getEpisodes(product.id, nextSeason.id)

                        return nextSeasonEpisodes.sortedBy { it.episode }.firstOrNull()
                    }
                } else return null
            } else {
                Timber.d("Take next episode from current season")

                // The match is by number, not position, so if the next number is absent this
                // returns null instead of skipping ahead.
                return allEpisodes.firstOrNull {
                    it.episode == episode.episode + 1
                }
            }

        }

        return null
    }
}
