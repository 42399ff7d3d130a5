/*
 * Reports watched progress to BookmarkRepo as a WATCHED bookmark unless the video is a trailer or
 * live stream, in which case it only logs and completes at once.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Completable

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.BookmarkRepo

class PostWatchedBookmarkUseCaseImpl(
    private val repo: BookmarkRepo,
    private val logger: DevLogger
) : PostWatchedBookmarkUseCase {

    override fun invoke(item: IxdaDorItem, videoType: VideoType, playTime: Int): Completable {
        return if (videoType !in arrayOf(VideoType.TRAILER, VideoType.LIVE)) {

            // Types other than VOD, EPISODE and OTT_PROGRAMME only log a warning; the bookmark is
            // still posted.
            when (item.type) {
                IxdaDorItem.Type.VOD,
                IxdaDorItem.Type.EPISODE,
                IxdaDorItem.Type.OTT_PROGRAMME -> { }

                else -> logger.w(LOG_TAG, "Trying to send bookmark for type ${item.type} which may not be supported")
            }

            repo.postBookmark(item, Bookmark.Type.WATCHED, playTime)
        } else {
            logger.d(LOG_TAG, "Bookmark post request was ignored because video type is $videoType")
            // An ignored post completes normally, so callers see it as success.
            Completable.complete()
        }
    }


    private companion object {
        const val LOG_TAG = "PostWatchedBookmarkUseCase"
    }
}
