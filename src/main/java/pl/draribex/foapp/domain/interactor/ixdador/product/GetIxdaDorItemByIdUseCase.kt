/*
 * Loads an item in two steps: getItemById supplies its type, then getProduct fetches the full item
 * for that id and type. An error in the first step means the second step never runs.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product

import io.reactivex.Single

import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetIxdaDorItemByIdUseCase(private val repo: IxdaDorItemRepo) {
    operator fun invoke(id: Int): Single<IxdaDorItem> {
        return repo.getItemById(id)
            .flatMap { repo.getProduct(id, it.type) }
    }
}
