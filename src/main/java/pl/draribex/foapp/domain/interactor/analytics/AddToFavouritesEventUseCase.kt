/*
 * Records an add-to-favourites analytics event by handing the video metadata to the analytics
 * repository and returning its Completable unchanged.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class AddToFavouritesEventUseCase(
    private val analyticsRepo: AnalyticsRepo
) {
    operator fun invoke(videoData: VideoMetaData): Completable =
        analyticsRepo.addToFavourites(videoData)
}
