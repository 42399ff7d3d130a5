/*
 * Asks the repository for one product by id with the episode type and casts the emitted item to
 * Episode.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.serial

import io.reactivex.Single
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetEpisodeByIdUseCase(private val repo: IxdaDorItemRepo) {
    operator fun invoke(id: Int): Single<Episode> {
        // If the item is not an Episode, the cast throws inside map and the Single fails with that
        // exception.
        return repo.getProduct(id, IxdaDorItem.Type.EPISODE)
            .map { item -> 
                item as Episode
            }
    }
}
