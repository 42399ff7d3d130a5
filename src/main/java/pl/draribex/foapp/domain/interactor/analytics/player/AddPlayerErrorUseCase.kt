/*
 * Reports a playback error as an analytics event by stamping the error code, and an error time if
 * none is set, onto the given metadata, then passing it to the repo with a default
 * technical-parameters object when none is given.
 */
package pl.draribex.foapp.domain.interactor.analytics.player

import io.reactivex.Completable
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.analytics.AnalyticsErrorCode
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.parameters.VideoAdParameters
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class AddPlayerErrorUseCase(private val analyticsRepo: AnalyticsRepo) {
    operator fun invoke(
        errorCode: AnalyticsErrorCode,
        videoMetaData: VideoMetaData,
        technicalParams: VideoTechnicalParameters?,
        adParameters: VideoAdParameters = VideoAdParameters()
    ): Completable {
        // This mutates the caller's metadata object in place, so the caller's instance keeps the
        // code afterwards.
        videoMetaData.errorCode = errorCode.toString()
        if (videoMetaData.timeOfError == null) {
            // Converts milliseconds to whole seconds, so 5123 becomes 5. A time the caller already
            // set is never overwritten.
            videoMetaData.timeOfError = ServerTime.inMillis / 1000
        }
        return analyticsRepo.addPlayerEvent(EventType.ERROR_WHILE_PLAYING, videoMetaData, technicalParams ?: VideoTechnicalParameters(), adParameters)
    }
}
