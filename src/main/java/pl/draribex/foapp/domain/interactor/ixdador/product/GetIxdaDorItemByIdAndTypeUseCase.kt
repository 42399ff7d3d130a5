package pl.draribex.foapp.domain.interactor.ixdador.product

import io.reactivex.Single

import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetIxdaDorItemByIdAndTypeUseCase(private val repo: IxdaDorItemRepo) {
    operator fun invoke(id: Int, type: IxdaDorItem.Type) : Single<IxdaDorItem> {
        // Use this when the type is known, to skip the type lookup that
        // GetIxdaDorItemByIdUseCase needs.
        return repo.getProduct(id, type)
    }
}
