/*
 * Sends the given MSISDN data to PaymentsRepo.providePhoneNumber and returns its Completable, with
 * no validation or transformation here.
 */
package pl.draribex.foapp.domain.interactor.ixdador.payments

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.MsisdnData
import pl.draribex.foapp.domain.repo.PaymentsRepo

class ProvidePhoneDataUseCase(
        private val paymentsRepo: PaymentsRepo
) {
    operator fun invoke(msisdnData: MsisdnData): Completable {
        return paymentsRepo.providePhoneNumber(msisdnData)
    }
}
