/*
 * Reads the TVOD verification method from cached API info. Null means no API info is cached or no
 * method is set.
 */
package pl.prilatro.obvolor.portal.managers.rent

import pl.draribex.foapp.domain.model.payment.TVodVerificationMethod
import pl.prilatro.obvolor.portal.managers.OfflineCache

class GetTvodVerificationMethodUseCase(private val offlineCache: OfflineCache) {
    operator fun invoke(): TVodVerificationMethod? {
        return offlineCache.getApiInfo()?.tvodVerificationMethod
    }
}
