/*
 * Returns the MSISDN country prefix from API info; the !! throws NullPointerException when no API
 * info is available.
 */
package pl.draribex.foapp.domain.interactor.ixdador.payments

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

class GetMsisdnCountryPrefixUseCase(
    private val getApiInfo: GetApiInfoUseCase
) {
    operator fun invoke(): String {
        return getApiInfo()!!.msisdnCountryPrefix
    }
}
