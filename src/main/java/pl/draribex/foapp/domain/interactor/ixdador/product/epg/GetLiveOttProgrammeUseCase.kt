/*
 * Finds the programme airing now on one OTT live channel and wraps it in a success Result.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.epg

import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetLiveOttProgrammeUseCase(val repo: IxdaDorItemRepo) {

    operator fun invoke(liveOttId: Int): Single<Result<Programme?>> {
        val now = ServerTime.asZonedDateTime()
        // Since and till are both the server's now, so an empty list yields success holding null.
        return repo.getProgrammesForOttLives(listOf(liveOttId), now, now).map { Result.success(it.firstOrNull()) }
    }
}
