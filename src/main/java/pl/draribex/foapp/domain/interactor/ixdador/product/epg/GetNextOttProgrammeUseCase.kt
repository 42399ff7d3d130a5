/*
 * Finds the programme that follows a given one on the same OTT live channel.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.epg

import io.reactivex.Single
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetNextOttProgrammeUseCase(val repo: IxdaDorItemRepo) {

    operator fun invoke(currentProgramme: Programme): Single<Result<Programme?>> {
        // The window runs one to fifteen minutes past the current end, e.g. till 20:00 queries
        // 20:01 to 20:15; the id check skips the current programme if it is returned.
        return repo
            .getProgrammesForOttLives(
                listOf(currentProgramme.ottLiveId),
                currentProgramme.till.plusMinutes(1),
                currentProgramme.till.plusMinutes(15)
            )
            .map { programmes -> Result.success(programmes.firstOrNull { it.id != currentProgramme.id }) }
    }
}
