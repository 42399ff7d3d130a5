/*
 * Returns the phone-number country prefix from cached API info, or null when no API info is
 * cached.
 */
package pl.prilatro.obvolor.portal.managers.rent

import pl.prilatro.obvolor.portal.managers.OfflineCache

class GetMsisdnCountryPrefixUseCase(private val offlincCache: OfflineCache) {
    operator fun invoke(): String? = offlincCache.getApiInfo()?.msisdnCountryPrefix
}
