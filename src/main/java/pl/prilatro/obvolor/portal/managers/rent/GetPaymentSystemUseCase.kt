/*
 * Reads the subscriber's CRM payment system from the offline cache, giving null when no subscriber
 * is cached or none is set.
 */
package pl.prilatro.obvolor.portal.managers.rent

import pl.draribex.foapp.domain.model.payment.PaymentSystem
import pl.prilatro.obvolor.portal.managers.OfflineCache

class GetPaymentSystemUseCase(private val offlineCache: OfflineCache) {
    operator fun invoke(): PaymentSystem? {
        return offlineCache.getSubscriber()?.crmPaymentSystem
    }
}
