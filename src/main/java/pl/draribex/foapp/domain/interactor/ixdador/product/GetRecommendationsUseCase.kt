/*
 * Fetches recommendations for an item, identified by both its id and its type, by delegating
 * directly to IxdaDorItemRepo.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product

import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetRecommendationsUseCase(private val repo: IxdaDorItemRepo) {
    operator fun invoke(id: Int, type: IxdaDorItem.Type) =
        repo.getRecommendationsByIdAndType(id, type)
}
