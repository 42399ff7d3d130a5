package pl.draribex.foapp.domain.interactor.ixdador.product.epg

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.GroupedLive
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

/**
 * Tracks the channels shown on the EPG, one [GroupedLive] per channel: the lives that share a
 * grouping name are the sources of one channel.
 */
class TrackAllGroupedLiveUseCase(
    private val repo: IxdaDorItemRepo
) {
    operator fun invoke(): Observable<List<GroupedLive>> =
        repo.getAllOttLives(false).map { lives ->
            lives.filter { it.visibleOnEpg }
                .groupBy { it.groupingName.ifEmpty { it.uniqueId } }
                .values
                .map { GroupedLive(it) }
        }
}
