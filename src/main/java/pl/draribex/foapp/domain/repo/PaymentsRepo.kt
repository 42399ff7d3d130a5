/*
 * Declares payment operations: submitting phone number data, fetching Payment entries by string
 * ids, and making a payment for a product and transaction.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Single
import pl.draribex.foapp.domain.model.MsisdnData
import pl.draribex.foapp.domain.model.payment.Payment

interface PaymentsRepo {
    fun providePhoneNumber(msisdnData: MsisdnData): Completable

    fun getPayments(ids: List<String>): Single<List<Payment>>

    /**
     * promoCode and msisdn default to null, so callers may omit both.
     */
    fun makePayment(
        productId: Int,
        transactionId: Int,
        paymentId: String,
        promoCode: String? = null,
        msisdn: String? = null,
    ): Completable
}
