/*
 * Returns the TVOD verification method set in API info; the !! throws NullPointerException when
 * API info is absent, with no fallback.
 */
package pl.draribex.foapp.domain.interactor.ixdador.payments

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.model.payment.TVodVerificationMethod

class GetTVodVerificationMethodUseCase(
    private val getApiInfo: GetApiInfoUseCase
) {
    operator fun invoke(): TVodVerificationMethod {
        return getApiInfo()!!.tvodVerificationMethod
    }
}
