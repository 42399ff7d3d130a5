/*
 * Builds the logo image URLs for the subscriber's CRM payment system by joining fixed image paths
 * onto the API info resources URL. invoke returns an empty list when API info is missing or its
 * resourcesUrl is empty. Otherwise the payment system selects zero, one or two logo paths.
 */
package pl.draribex.foapp.domain.interactor.ixdador.payments

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.GetSubscriberDetailUseCase
import pl.draribex.foapp.domain.model.payment.PaymentSystem

class GetPaymentSystemsLogosUseCase(
    private val getApiInfo: GetApiInfoUseCase,
    private val getSubscriberDetail: GetSubscriberDetailUseCase
) {

    operator fun invoke(): List<String> {
        // The elvis folds missing API info into an empty string so that one check covers both
        // cases.
        val resourcesUrl = getApiInfo()?.resourcesUrl ?: ""

        if (resourcesUrl.isEmpty()) {
            return emptyList()
        }

        // Subscriber details are read only after the URL check, so they are never fetched when no
        // logo could be built.
        val crmPaymentSystem = getSubscriberDetail().crmPaymentSystem
        return mapPaymentSystemToLogoUrls(crmPaymentSystem, resourcesUrl)
    }

    companion object {

        /**
         * @param resourcesUrl Url to make full image url (w/o trailing slash) e.g. https://resources.example/api
         */
        private fun mapPaymentSystemToLogoUrls(crmPaymentSystem: PaymentSystem, resourcesUrl: String): List<String> {
            return when (crmPaymentSystem) {
                PaymentSystem.FORTUMO -> listOf("$resourcesUrl/images/fortumo.png")
                PaymentSystem.PAYPAL, PaymentSystem.BRAINTREE -> listOf("$resourcesUrl/images/paypal.png")
                PaymentSystem.SWEDBANK -> listOf("$resourcesUrl/images/visa.png", "$resourcesUrl/images/mastercard.png")
                else -> emptyList()
            }
        }
    }

}
