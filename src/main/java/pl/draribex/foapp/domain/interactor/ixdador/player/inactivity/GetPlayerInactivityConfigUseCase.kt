/*
 * Returns the player inactivity settings carried in the API info. When no API info is available,
 * it logs an error and falls back to a default-constructed PlayerInactivityConfig, so callers
 * always receive a config.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player.inactivity

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.model.apiinfo.PlayerInactivityConfig

class GetPlayerInactivityConfigUseCase(
    private val getApiInfo: GetApiInfoUseCase,
    private val logger: DevLogger
) {
    operator fun invoke(): PlayerInactivityConfig {
        // The return inside run exits invoke itself, so apiInfo is non-null from here on.
        val apiInfo = getApiInfo() ?: run {
            logger.e(LOG_TAG, "Cannot get player inactivity config - apiInfo is null. This should not happen!")

            // fallback with default values
            return PlayerInactivityConfig()
        }

        return apiInfo.playerInactivityConfig
    }

    companion object {
        private const val LOG_TAG = "GetPlayerInactivityConfigUseCase"
    }
}
