/*
 * Logs an offline player event at debug level, then passes it unchanged to the analytics
 * repository.
 */
package pl.draribex.foapp.domain.interactor.analytics.player.offline

import io.reactivex.Completable
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class AddOfflineLegacyPlayerEventUseCase(
    private val analyticsRepo: AnalyticsRepo,
    private val devLogger: DevLogger
) {
    operator fun invoke(eventType: EventType, videoData: Map<String, Any>, videoTechnicalParameters: VideoTechnicalParameters): Completable {
        // videoData and the technical parameters are joined with no separator in this log text.
        devLogger.d(TAG, "=== Event $eventType to be registered with params $videoData$videoTechnicalParameters")
        // The Completable comes straight from the repository, and no error handling is added here.
        return analyticsRepo.addOfflineLegacyPlayerEvent(eventType, videoData, videoTechnicalParameters)
    }

    companion object {
        private const val TAG = "AddOfflineLegacyPlayerEventUseCase"
    }
}
