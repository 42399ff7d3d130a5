/*
 * Searches live programmes with the kids-mode flag, then filters the results against server time.
 * Only upcoming, currently airing or still catch-up-available programmes are kept, in the
 * repository's order.
 */
package pl.draribex.foapp.domain.interactor.ixdador.search

import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.kid.CheckIsKidsModeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.repo.SearchRepo
import unnamed.isBetween

class GetSearchLivesResultUseCase(
    private val repo: SearchRepo,
    private val checkIsKidsModeUseCase: CheckIsKidsModeUseCase
) {

    operator fun invoke(parameter: String): Single<List<Programme>> {
        return checkIsKidsModeUseCase()
            .flatMap { isKid ->
                repo.getSearchLivesResult(parameter, isKid)
            }
            .flatMap {
                // Read once, so every programme is checked against the same instant.
                val now = ServerTime.asZonedDateTime()
                val programmesList = mutableListOf<Programme>()

                for (programme in it) {
                    val isProgrammeInFuture = now.isBefore(programme.since)
                    // A programme that is airing now but has ottLiveId equal to -123 does not
                    // count as live.
                    val isProgrammeLive = now.isBetween(
                        programme.since,
                        programme.till
                    ) && programme.ottLiveId != -123
                    // Catch-up counts only while catchupTill is later than now and ottRecordingId
                    // is not -123.
                    val isProgrammeForCatchUpAvailable = programme.catchupTill.isAfter(
                        now
                    ) && programme.ottRecordingId != -123

                    // Example: a programme whose since is after now is kept even if both ids are
                    // -123, while an ended one whose catchupTill has passed is dropped.
                    if (isProgrammeInFuture || isProgrammeLive || isProgrammeForCatchUpAvailable) {
                        programmesList.add(programme)
                    }
                }

                // The filter runs synchronously, so its result is wrapped back into a Single; if
                // nothing qualifies, an empty list is emitted.
                Single.just(programmesList)
            }
    }
}
