/*
 * Sends a numeric rating and a video data map to AnalyticsRepo.addRatingEvent unchanged, with no
 * range check, returning its Completable.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class RatingEventUseCase(private val analyticsRepo: AnalyticsRepo) {

    public operator fun invoke(rating: Int, videoData: Map<String, Any>): Completable = analyticsRepo.addRatingEvent(rating, videoData)
}
