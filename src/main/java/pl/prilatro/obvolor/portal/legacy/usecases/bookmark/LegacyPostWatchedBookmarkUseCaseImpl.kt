/*
 * Posts a WATCHED bookmark with the given play time to the remote service and, once that request
 * completes, records the same play time in the local watched manager. Trailers and live videos are
 * skipped with an already completed Completable. Items of types other than episode, OTT programme
 * or VOD only log a warning and are still posted. Without a profile nothing is sent, and the
 * network call is subscribed on the IO scheduler.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.bookmark

import android.content.Context

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark.BookmarkRequestBody
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.PostWatchedBookmarkUseCase
import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.managers.ProfileManager_
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_

import timber.log.Timber

class LegacyPostWatchedBookmarkUseCaseImpl (
        context: Context,
        private val ixdaDorRemoteService: IxdaDorRemoteService
    ) :
    PostWatchedBookmarkUseCase {
    private val profileManager: ProfileManager = ProfileManager_.getInstance_(context)
    private val watchedManager: WatchedManager = WatchedManager_.getInstance_(context)

    override operator fun invoke(
        item: IxdaDorItem,
        videoType: VideoType,
        playTime: Int
    ): Completable {
        return if (videoType == VideoType.TRAILER || videoType == VideoType.LIVE) {
            Timber.d("Bookmark post request was ignored because video type is $videoType")
            Completable.complete()
        } else {

            // Diagnostic only: this when does not change the flow, so every type that is not
            // skipped above reaches postBookmark.
            when(item.type) {
                IxdaDorItem.Type.EPISODE,
                IxdaDorItem.Type.OTT_PROGRAMME,
                IxdaDorItem.Type.VOD -> {}
                else -> {
                    Timber.w("Trying to send bookmark for type ${item.type} which may not be supported")
                }
            }

            postBookmark(item, playTime)
        }
    }

    private fun postBookmark(item: IxdaDorItem, playTime: Int): Completable {
        Timber.d("postBookmark id=${item.id} type=${item.type} playTime=${playTime}")
        // With no profile the result completes without a request, so callers cannot tell it apart
        // from a successful post.
        val profile: Profile = profileManager.getProfile()
            ?: return Completable.complete()
        val bookmarkRequestBody = BookmarkRequestBody(
            item.id,
            BookmarkRequestBody.ProfileDto(profile.id, profile.token, profile.name),
            playTime
        )

        // The bookmark type is sent as the name of the WATCHED enum constant.
        return ixdaDorRemoteService.postBookmark(
            bookmarkRequestBody,
            Bookmark.Type.WATCHED.name
        )
            .mapNetworkExceptions()
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Runs only after the remote call completes, so a failed post leaves the local
                // bookmark unchanged.
                watchedManager.updateBookmarksWithLocal(
                    item.id,
                    playTime
                )
            }
    }
}
