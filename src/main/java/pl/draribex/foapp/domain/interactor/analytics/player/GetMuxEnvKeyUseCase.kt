/*
 * Returns the environment key from the API info, logging an error first if the info is null.
 */
package pl.draribex.foapp.domain.interactor.analytics.player

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

class GetMuxEnvKeyUseCase(
    private val getApiInfo: GetApiInfoUseCase,
    private val logger: DevLogger
) {

    companion object {
        private const val LOG_TAG = "GetMuxEnvKeyUseCase"
    }

    operator fun invoke(): String {
        val apiInfo = getApiInfo()
        if (apiInfo == null) {
            logger.e(LOG_TAG, "Cannot get MUX environment key - apiInfo is null. This should not happen!")
        }
        // An empty string is returned instead of null. Info that exists but has no key also gives
        // an empty string, with nothing logged.
        return apiInfo?.muxEnvKey ?: ""
    }

}
