/*
 * Returns a stored resume position for an item; live streams and trailers always yield 0, other
 * types read the watched manager and fall back to 0 when it has no entry.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.bookmark

import android.content.Context

import io.reactivex.Single

import pl.draribex.foapp.domain.interactor.ixdador.bookmark.GetBookmarkPlayTimeByIdUseCase
import pl.draribex.foapp.domain.model.player.VideoType
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_

class LegacyGetBookmarkPlayTimeByIdUseCaseImpl(
    context: Context,
) : GetBookmarkPlayTimeByIdUseCase {

    private val watchedManager: WatchedManager = WatchedManager_.getInstance_(context)

    override fun invoke(id: Int, videoType: VideoType): Single<Int> {
        return when (videoType) {
            // Live and trailer content never resumes, so the manager is not queried.
            VideoType.LIVE, VideoType.TRAILER -> return Single.just(0)
            else -> Single.just(watchedManager.getBookmark(id) ?: 0)
        }
    }
}
