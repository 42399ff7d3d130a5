/*
 * Loads a serial's seasons together with the episodes of the season that the given episode belongs
 * to, and pairs both lists into one result.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.serial

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Season
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode

class GetSeasonsAndCurrentSeasonEpisodesUseCase(
    private val getSerialSeasonsUseCase: GetSerialSeasonsUseCase,
    private val getSeasonEpisodesUseCase: GetSeasonEpisodesUseCase
) {
    operator fun invoke(episode: Episode): Single<Pair<List<Season>, List<Episode>>> {
        // zip subscribes to both calls and emits once, only after both succeed, as (seasons,
        // currentSeasonEpisodes); if either call fails, the combined Single fails.
        return Single.zip(
            getSerialSeasonsUseCase.invoke(episode.serialId),
            getSeasonEpisodesUseCase.invoke(episode.serialId, episode.seasonId),
            BiFunction<List<Season>, List<Episode>, Pair<List<Season>, List<Episode>>> { seasons, currentSeasonEpisodes -> seasons to currentSeasonEpisodes }
        )
    }
}
