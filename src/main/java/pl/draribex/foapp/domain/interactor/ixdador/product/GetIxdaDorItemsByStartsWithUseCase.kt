/*
 * Requests a page of items matching the given starting character by passing it unchanged to
 * IxdaDorItemRepo. The string is not validated here.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product

import io.reactivex.Single

import pl.draribex.foapp.domain.model.pagging.Page
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetIxdaDorItemsByStartsWithUseCase(private val repo: IxdaDorItemRepo) {
    operator fun invoke(firstCharacter: String): Single<Page<IxdaDorItem>> =
        repo.getItemsByStartsWith(firstCharacter)
}
