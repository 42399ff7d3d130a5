/*
 * Returns the bookmark minimum time from the API info, or logs an error and returns -1 when the
 * value is unavailable.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark.config

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

class GetBookmarkMinTimeUseCase(
    private val getApiInfo: GetApiInfoUseCase,
    private val logger: DevLogger
) {
    operator fun invoke(): Int {
        // A null `bookmarkInfo` or `minTime` also leads to the logged fallback, though the message
        // mentions only `apiInfo`.
        return getApiInfo()
            ?.bookmarkInfo
            ?.minTime
            ?: logger
                .e(
                    LOG_TAG,
                    "Cannot get bookmark min time - apiInfo is null. This should not happen!"
                )
                .run { -1 }
    }

    companion object {
        private const val LOG_TAG = "GetBookmarkMinTimeUseCase"
    }
}
