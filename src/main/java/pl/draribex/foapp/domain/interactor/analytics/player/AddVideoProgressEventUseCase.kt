/*
 * Forwards a progress value and the video's metadata straight to the analytics repo and returns
 * its Completable, with no checks or changes.
 */
package pl.draribex.foapp.domain.interactor.analytics.player

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class AddVideoProgressEventUseCase(private val analyticsRepo: AnalyticsRepo) {

    operator fun invoke(progress: Int, videoMetaData: VideoMetaData): Completable {
        return analyticsRepo.addVideoProgressEvent(progress, videoMetaData)
    }

}
