/*
 * Records a reminder analytics event by passing the video metadata and the chosen reminder time
 * straight to the analytics repository and returning its Completable.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class AddReminderUseCase(
    private val analyticsRepo: AnalyticsRepo
) {

    operator fun invoke(videoMetaData: VideoMetaData, reminderTime: String): Completable {
        return analyticsRepo.addReminderEvent(videoMetaData, reminderTime)
    }
}
