/*
 * Records the legacy add-to-favourites event from a raw video data map through the analytics
 * repository.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class LegacyAddToFavoritesUseCase(
    private val analyticsRepo: AnalyticsRepo
) {
    operator fun invoke(videoData: Map<String, Any>): Completable =
        analyticsRepo.addLegacyAddToFavoritesEvent(videoData)
}
