/*
 * Looks up an item by id through getItemById, the same call GetIxdaDorItemByIdUseCase uses to
 * learn an item's type.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product

import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetProductTypeByIdUseCase(private val repo: IxdaDorItemRepo) {
    operator fun invoke(id: Int) = repo.getItemById(id)
}
