/*
 * Starts a payment by forwarding product id, payment id, channel and the optional extra data and
 * payment token, both defaulting to null, to PaymentsRepo.makePayment.
 */
package pl.draribex.foapp.domain.interactor.ixdador.payments

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.PaymentsRepo

class MakePaymentUseCase(
    private val paymentsRepo: PaymentsRepo
) {
    operator fun invoke(productId: Int, paymentId: Int, channel: String, extraData: String? = null, paymentToken: String? = null): Completable {
        return paymentsRepo.makePayment(productId, paymentId, channel, extraData, paymentToken)
    }
}
