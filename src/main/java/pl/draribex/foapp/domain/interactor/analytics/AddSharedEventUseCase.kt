/*
 * Records a share analytics event by forwarding a raw video data map and a time string unchanged
 * to the analytics repository.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class AddSharedEventUseCase(
    private val analyticsRepo: AnalyticsRepo
) {
    operator fun invoke(videoData: Map<String, Any>, reminderTime: String): Completable =
        analyticsRepo.addShareEvent(videoData, reminderTime)
}
