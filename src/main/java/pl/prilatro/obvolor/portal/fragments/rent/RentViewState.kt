/*
 * Models the rent screen's states and picks one from the configured TVOD verification method.
 * Factory.create asks the verification use case first. MSISDN leads to a two-step phone flow
 * chosen by whether a number is already known, and PIN gives Pin. Any other method falls back to
 * the configured payment system. Init is declared but create never returns it.
 */
package pl.prilatro.obvolor.portal.fragments.rent

import pl.draribex.foapp.domain.model.payment.PaymentSystem
import pl.draribex.foapp.domain.model.payment.TVodVerificationMethod
import pl.prilatro.obvolor.portal.managers.rent.GetMsisdnCountryPrefixUseCase
import pl.prilatro.obvolor.portal.managers.rent.GetPaymentSystemUseCase
import pl.prilatro.obvolor.portal.managers.rent.GetTvodVerificationMethodUseCase

sealed class RentViewState {

    class DefaultWithPayment(val paymentSystem: PaymentSystem): RentViewState()

    object DefaultWithoutPayment: RentViewState()

    class PhoneFirstStep(val msisdnPrefix: String): RentViewState()

    object PhoneSecondStep: RentViewState()

    object Pin: RentViewState()

    object Init: RentViewState()

    class Factory(
        val getTvodVerificationMethodUseCase: GetTvodVerificationMethodUseCase,
        private val getMsisdnCountryPrefixUseCase: GetMsisdnCountryPrefixUseCase,
        private val getPaymentSystemUseCase: GetPaymentSystemUseCase
    ) {

        fun create(msisdn: String?): RentViewState {
            return when (getTvodVerificationMethodUseCase()) {
                TVodVerificationMethod.MSISDN -> {
                    if (msisdn == null) {
                        // A null msisdn means no number has been entered yet, so the first phone
                        // step is shown; without a known country prefix an empty string is used.
                        PhoneFirstStep(getMsisdnCountryPrefixUseCase() ?: "")
                    } else {
                        PhoneSecondStep
                    }
                }
                TVodVerificationMethod.PIN -> {
                    Pin
                }
                else -> {
                    // A missing payment system counts as NOT_SET, so null and NOT_SET both give
                    // DefaultWithoutPayment, while any other value is carried into
                    // DefaultWithPayment.
                    val paymentSystem = getPaymentSystemUseCase() ?: PaymentSystem.NOT_SET
                    when (paymentSystem) {
                        PaymentSystem.NOT_SET -> {
                            DefaultWithoutPayment
                        }
                        else -> {
                            DefaultWithPayment(paymentSystem)
                        }
                    }
                }
            }
        }
    }
}
