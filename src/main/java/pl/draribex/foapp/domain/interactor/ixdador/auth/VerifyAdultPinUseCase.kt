/*
 * Hands an adult PIN to the repository for verification and returns its Completable unchanged, so
 * success and failure come from the repository.
 */
package pl.draribex.foapp.domain.interactor.ixdador.auth

import io.reactivex.Completable

import pl.draribex.foapp.domain.model.AdultPin
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class VerifyAdultPinUseCase(private val repo: IxdaDorRepo) {
    operator fun invoke(pin: AdultPin): Completable = repo.verifyAdultPin(pin)
}
