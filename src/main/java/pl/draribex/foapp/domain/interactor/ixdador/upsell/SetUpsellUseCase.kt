/*
 * Applies the upsell with the given id through the repository and returns its Completable
 * unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.upsell

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.UpsellRepo

class SetUpsellUseCase(private val upsellRepo: UpsellRepo) {
    operator fun invoke(upsellId: Int): Completable {
        return upsellRepo.setUpsell(upsellId)
    }
}
