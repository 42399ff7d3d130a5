/*
 * Returns the maximum continue-watching age in hours from the API info platform settings, or logs
 * an error and returns a fixed fallback.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark.config

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

class GetBookmarkMaxAgeUseCase(
    private val getApiInfo: GetApiInfoUseCase,
    private val logger: DevLogger
) {
    operator fun invoke(): Int {
        // A null at any step of the chain, not only a null API info, leads to the fallback. `run`
        // ignores what the logger returns and yields 504.
        return getApiInfo()
            ?.platformSettings
            ?.maxContinueWatchingAgeInHours
            ?: logger
                .e(
                    LOG_TAG,
                    "Cannot get bookmark max age time - apiInfo is null. This should not happen!"
                )
                .run { 504 }
    }

    companion object {
        private const val LOG_TAG = "GetBookmarkMaxAgeUseCase"
    }
}
