/*
 * Loads one OTT live product by its id.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.epg

import io.reactivex.Single
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetOttLiveByIdUseCase(private val repo: IxdaDorItemRepo) {

    operator fun invoke(id: Int): Single<Live> {
        // The cast fails the Single with ClassCastException if the repository returns an item that
        // is not a Live.
        return repo.getProduct(id, IxdaDorItem.Type.OTT_LIVE).map {
            it as Live
        }
    }
}
