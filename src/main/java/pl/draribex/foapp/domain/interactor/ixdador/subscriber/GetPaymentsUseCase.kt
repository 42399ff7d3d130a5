/*
 * Delegates to the payments repository, passing the payment channel list through and returning its
 * Single of payments untouched.
 */
package pl.draribex.foapp.domain.interactor.ixdador.subscriber

import io.reactivex.Single
import pl.draribex.foapp.domain.model.payment.Payment
import pl.draribex.foapp.domain.repo.PaymentsRepo

class GetPaymentsUseCase constructor(private val paymentsRepo: PaymentsRepo) {

    operator fun invoke(paymentChannels: List<String>): Single<List<Payment>> {
        return paymentsRepo.getPayments(paymentChannels)
    }
}
