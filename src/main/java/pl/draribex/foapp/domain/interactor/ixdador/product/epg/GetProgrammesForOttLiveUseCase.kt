/*
 * Fetches the programmes of one OTT live channel between two times by passing a one-element id
 * list to the repository's multi-channel query.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.epg

import io.reactivex.Single
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetProgrammesForOttLiveUseCase(
    private val repo: IxdaDorItemRepo
) {
    operator fun invoke(liveOttId: Int, since: ZonedDateTime, till: ZonedDateTime): Single<List<Programme>> {
        return repo.getProgrammesForOttLives(ids = listOf(liveOttId), since, till)
    }
}
