/*
 * Records a download-state analytics event for an item. The item is fetched by id and type and
 * wrapped as video metadata. It is then passed, with the event type and an optional error code, to
 * the analytics repository. Nothing runs until the returned Completable is subscribed.
 */
package pl.draribex.foapp.domain.interactor.analytics.player.offline

import io.reactivex.Completable
import io.reactivex.Single
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class AddDownloadStateEventUseCase(
    private val analyticsRepo: AnalyticsRepo,
    private val repo: IxdaDorItemRepo,
    private val devLogger: DevLogger
) {

    /**
     * Casts the product to PlaybackableItem. A product of any other type fails the Single with a
     * ClassCastException, which is logged here and still propagated.
     */
    private fun getVideoMetaDataByIdAndType(id: Int, type: IxdaDorItem.Type): Single<VideoMetaData> =
        repo.getProduct(id, type)
            .map { VideoMetaData(it as PlaybackableItem) }
            .doOnError { devLogger.e(TAG, "Cannot get product - no VideoMetaData") }

    /**
     * If the lookup fails, the analytics call is skipped and the error reaches the subscriber.
     */
    operator fun invoke(
        id: Int,
        productType: IxdaDorItem.Type,
        eventType: EventType,
        errorCode: String?
    ): Completable =
        getVideoMetaDataByIdAndType(id, productType)
            .flatMapCompletable { videoMetaData ->
                analyticsRepo.addDownloadsState(
                    videoMetaData,
                    eventType,
                    errorCode
                )
            }

    companion object {
        private const val TAG = "AddDownloadStateEventUseCase"
    }
}
