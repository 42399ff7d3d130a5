/*
 * Records the legacy reminder event by passing a raw video data map and the reminder time string
 * unchanged to the analytics repository.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class LegacyReminderUseCase(
    private val analyticsRepo: AnalyticsRepo
) {

    operator fun invoke(
        videoData: Map<String, Any>,
        reminderTime: String
    ): Completable {
        return analyticsRepo.addLegacyReminderEvent(videoData, reminderTime)
    }
}
