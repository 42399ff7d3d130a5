/*
 * Works out where playback should start for an item, in milliseconds: it finds the item's bookmark
 * among the watched manager's entries and returns 0 when none exists or the lazily built
 * fully-watched check says it is finished, otherwise its stored play time.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.bookmark

import android.content.Context

import io.reactivex.Single

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pl.draribex.foapp.domain.interactor.ixdador.bookmark.GetPlaybackStartTimeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkPercentageWatchedUseCase
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_
import pl.prilatro.obvolor.portal.models.Bookmarks
import pl.prilatro.obvolor.portal.utils.bookmark.findBookmarkById

import timber.log.Timber

class LegacyGetPlaybackStartTimeUseCaseImpl(context: Context) :
    GetPlaybackStartTimeUseCase, KoinComponent {

    private val watchedManager: WatchedManager = WatchedManager_.getInstance_(context)

    override operator fun invoke(id: Int): Single<Long> {
        // The Long multiplier keeps the seconds-to-milliseconds step out of Int range, e.g. 3600
        // becomes 3600000.
        return Single.just(get(id) * 1000L)
    }

    // Start position in seconds: 0 when there is no bookmark or it is fully watched
    private operator fun get(id: Int): Int {
        return with(watchedManager.getWatched().findBookmarkById(id)) {
            // A bookmark found without a type is marked WATCHED before the fully-watched check
            // runs.
            if (this != null && this.bookmarkType == null) {
                this.bookmarkType = Bookmarks.Type.WATCHED
            }

            (if (this == null || isFullyWatched(this)) 0
            else this.playTime) ?: 0
        }
    }

    /**
     * Lazy, so the injected percentage use case declared below is already set up when this is
     * first built.
     */
    private val isFullyWatched: IsFullyWatchedUseCase by lazy {
        IsFullyWatchedUseCase(
            getBookmarkPercentageWatchedUseCase, Timber.DebugTree()
        )
    }

    private val getBookmarkPercentageWatchedUseCase: GetBookmarkPercentageWatchedUseCase by inject()
}
