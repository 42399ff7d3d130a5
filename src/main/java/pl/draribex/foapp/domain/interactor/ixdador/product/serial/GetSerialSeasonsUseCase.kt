/*
 * Passes the serial id to the repository and returns its Single list of seasons unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.serial

import io.reactivex.Single
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Season
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetSerialSeasonsUseCase(private val repo : IxdaDorItemRepo) {
    operator fun invoke(serialId : Int) : Single<List<Season>> {
        return repo.getSerialSeasonsById(serialId)
    }
}
