/*
 * Builds the player configuration for a playable item as a lazily started Single. Trailers skip
 * the request, and syndicated programmes are always requested as catch-up. Subscribing starts the
 * repository request, whose result or error is forwarded into a SingleSubject. If the caller
 * disposes before the result arrives, a later subscription to that subject still receives it and
 * deletes the video session it carries.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player

import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.player.util.getVideoId
import pl.draribex.foapp.domain.interactor.ixdador.player.videosession.DeleteVideoSessionUseCase
import pl.draribex.foapp.domain.model.player.MediaSourceType
import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.domain.model.player.VideoSession
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.repo.PlaybackRepo

class GetPlayerConfigUseCase(
    private val playbackRepo: PlaybackRepo,
    private val deleteVideoSession: DeleteVideoSessionUseCase,
    private val logger: DevLogger
) {

    companion object {
        private const val LOG_TAG = "GetPlayerConfigUseCase"
    }

    /**
     * Deletes the session by its id and prolong URL without waiting for the result; a failure is
     * only logged.
     */
    private fun cleanupVideoSession(videoSession: VideoSession) {
        logger.d(LOG_TAG, "...cleaning after disposed player request. SessionID=${videoSession.id}")
        deleteVideoSession(videoSession.id, videoSession.prolongUrl)
            .subscribe({ }, { logger.e(LOG_TAG, it) } )
    }

    operator fun invoke(
        item: PlaybackableItem,
        mediaSourceType: MediaSourceType,
        videoType: VideoType
    ): Single<PlayerConfig> {
        // No request is made for trailers; callers get the empty config straight away.
        if (videoType == VideoType.TRAILER) return Single.just(PlayerConfig.EMPTY)

        // A Programme whose stream location is DIGITAL_SYNDICATION is fetched as CATCHUP whatever
        // type was passed, and that adjusted type also picks the video id.
        val adjustedVideoType = if (
            item is Programme &&
            item.streamLocation == StreamLocation.DIGITAL_SYNDICATION
        ) {
            VideoType.CATCHUP
        } else {
            videoType
        }

        val videoId = getVideoId(item, adjustedVideoType)
        // The subject outlives the returned chain, so the request's result can still be observed
        // after the caller disposes.
        val resultSubject = SingleSubject.create<PlayerConfig>()
        return resultSubject.doOnSubscribe {
            // The inner subscription is not tied to the outer disposable, so disposing does not
            // cancel this request.
            playbackRepo.getProductPlayerConfig(videoId, mediaSourceType.urlParam, adjustedVideoType.name)
                .doOnSuccess(resultSubject::onSuccess)
                .doOnError(resultSubject::onError)
                .subscribe(
                    { },
                    { logger.e(LOG_TAG, it) }
                )
        }.doOnDispose {
            // The request may still complete after disposal; release its video session then.
            logger.d(LOG_TAG, "Disposed player config request...")
            // Waits for the late result and cleans up the session created for the abandoned
            // request.
            resultSubject.subscribe({ playerConfig: PlayerConfig ->
                cleanupVideoSession(playerConfig.videoSession)
            }, { logger.e(LOG_TAG, it) })
        }
    }
}
