/*
 * Passes the serial id and season id straight to the repository and returns its Single of that
 * season's episodes unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.serial

import io.reactivex.Single
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetSeasonEpisodesUseCase(private val repo: IxdaDorItemRepo) {

    operator fun invoke(serialId: Int, seasonId: Int): Single<List<Episode>> {
        return repo.getSeasonEpisodesById(serialId, seasonId)
    }
}
