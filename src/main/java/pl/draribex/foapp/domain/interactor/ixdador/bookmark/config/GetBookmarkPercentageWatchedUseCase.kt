/*
 * Returns the bookmark percentage-watched setting from the API info, or logs an error and returns
 * -1 when the value is unavailable.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark.config

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

class GetBookmarkPercentageWatchedUseCase(
    private val getApiInfo: GetApiInfoUseCase,
    private val logger: DevLogger
) {
    operator fun invoke(): Int {
        // As in the other bookmark config readers, a null at any step of the chain logs an error
        // and yields -1.
        return getApiInfo()
            ?.bookmarkInfo
            ?.percentageWatched
            ?: logger
                .e(
                    LOG_TAG,
                    "Cannot get bookmark percentage watched - apiInfo is null. This should not happen!"
                )
                .run { -1 }
    }

    companion object {
        private const val LOG_TAG = "GetBookmarkPercentageWatchedUseCase"
    }
}
