/*
 * Loads the upsell with the given id by handing the request to the repository and returning its
 * Single unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.upsell

import io.reactivex.Single
import pl.draribex.foapp.domain.model.upsell.Upsell
import pl.draribex.foapp.domain.repo.UpsellRepo

class GetUpsellUseCase(private val upsellRepo: UpsellRepo) {
    operator fun invoke(upsellId: Int): Single<Upsell> {
        return upsellRepo.getUpsell(upsellId)
    }
}
