/*
 * Reads the minimum buffering time from the API info's platform settings, falling back to 1000
 * when it is missing.
 */
package pl.draribex.foapp.domain.interactor.analytics.player

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

class GetMinBufferingTimeUseCase(
    private val getApiInfo: GetApiInfoUseCase,
    private val logger: DevLogger
) {

    companion object {
        private const val LOG_TAG = "GetMinBufferingTimeUseCase"
    }

    operator fun invoke(): Int {
        return (getApiInfo()?.platformSettings?.minBufferingTimeMilliseconds
            ?: let {
                // The same message is logged whether the API info, its platform settings or the
                // value itself is null.
                logger.e(LOG_TAG, "Cannot get min buffering time - apiInfo is null. This should not happen!")
                1000
            })
    }

}
