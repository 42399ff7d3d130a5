/*
 * Builds a continually updated EPG from grouped lives: for each emitted live list it gathers OTT
 * programmes from the item repository and DVB programmes from the DVB repository, then merges them
 * per live. switchMap cancels the inner streams of the previous list when a new one arrives. OTT
 * programmes are refetched each time online status emits. Either source logs errors and falls back
 * to an empty list, so one failing source does not end the combined stream.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.epg

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.device.ITrackOnlineStateUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.mapper.LiveIdsProgrammeMerger
import pl.draribex.foapp.domain.model.LiveWithProgrammeList
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.GroupedLive
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.repo.DvbRepo
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class TrackAllLiveWithProgrammeUseCase(
    private val repo: IxdaDorItemRepo,
    private val dvbRepo: DvbRepo,
    private val trackOnlineStateUseCase: ITrackOnlineStateUseCase,
    private val trackAllLiveUseCase: TrackAllGroupedLiveUseCase,
    private val devLogger: DevLogger,
) {

    companion object {
        private const val LOG_TAG = "TrackAllLiveWithProgrammeUseCase"
    }

    operator fun invoke(
        start: ZonedDateTime,
        end: ZonedDateTime,
        loadDvbProgrammesAsync: Boolean,
        groupedLives: List<GroupedLive>? = null,
    ): Observable<List<LiveWithProgrammeList>> {
        // A supplied list is emitted once; otherwise live updates come from the tracking use case.
        val groupedLivesObservable = groupedLives?.let { Observable.just(it) } ?: trackAllLiveUseCase()

        return groupedLivesObservable.switchMap { liveList ->
            val visibleGroupedLives = liveList.filter { it.visibleOnEpg }
            val ottSourceIds = visibleGroupedLives.filter { it.hasOttSource() }.map { it.getOttSourceIds() }.flatten()
            val dvbSourceIds = visibleGroupedLives.filter { it.hasDvbSource() }.map { it.getDvbSourceIds() }.flatten()

            val ottProgrammeListObservable = trackOnlineStateUseCase.trackOnlineStatus()
                .flatMapSingle {
                    // While offline, an empty list is emitted instead of querying.
                    if (it) {
                        repo.getProgrammesForOttLives(ids = ottSourceIds, start, end)
                    } else Single.just(emptyList())
                }
                .emptyListOnError()

            var dvbProgrammeListObservable = dvbRepo.trackDvbProgrammeList(ids = dvbSourceIds, start, end)
                .emptyListOnError()

            // Without this seed, combineLatest waits for the first DVB result; with it, the first
            // output carries OTT data only.
            if (loadDvbProgrammesAsync) {
                dvbProgrammeListObservable = dvbProgrammeListObservable.startWith(emptyList<Programme>())
            }

            // We init here with empty list to start the whole emission chain, as empty programme list is valid
            // if none of the ottSourceIds / dvbSourceIds found

            Observable.combineLatest(
                Observable.just(visibleGroupedLives),
                ottProgrammeListObservable,
                dvbProgrammeListObservable,
                LiveIdsProgrammeMerger()
            )
        }.subscribeOn(Schedulers.io())
    }

    /**
     * onErrorReturn completes the stream after the empty list, so that source sends no further
     * updates and combineLatest keeps its last value.
     */
    private fun <T> Observable<List<T>>.emptyListOnError(): Observable<List<T>> = this.onErrorReturn {
        devLogger.e(LOG_TAG, it)
        emptyList()
    }
}
