/*
 * Reports whether free catch-up is available, as given by API info.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

class IsFreeCatchupAvailableUseCase(
    private val getApiInfo: GetApiInfoUseCase,
    private val logger: DevLogger
) {

    companion object {
        const val LOG_TAG = "IsFreeCatchupAvailableUseCase"
    }

    operator fun invoke(): Boolean {
        val apiInfo = getApiInfo()
        // When API info is missing, an error is logged and the feature counts as unavailable,
        // rather than failing the caller.
        if (apiInfo == null) {
            logger.e(LOG_TAG, "Cannot check is free catchup available!")
            return false
        }
        return apiInfo.freeCatchupAvailable
    }
}
