/*
 * Builds the continue-watching list by handing the watched bookmarks to
 * TransformBookmarksForContinueWatchingUseCase, together with the three bookmark-setting use cases
 * that Koin injects.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.bookmark

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMaxAgeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMinTimeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkPercentageWatchedUseCase
import pl.prilatro.obvolor.portal.models.Bookmarks
import timber.log.Timber

/**
 * The continue watching row from the watched bookmarks, with the bookmark settings of the API
 * info.
 */
class GetBookmarksForContinueWatchingUseCase : KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so Koin must have these use cases when invoke first
     * runs.
     */
    private val getBookmarkMinTime: GetBookmarkMinTimeUseCase by inject()
    private val getBookmarkMaxAge: GetBookmarkMaxAgeUseCase by inject()
    private val getBookmarkPercentageWatched: GetBookmarkPercentageWatchedUseCase by inject()

    /**
     * A new transform and a new IsFullyWatchedUseCase, which logs through a fresh
     * Timber.DebugTree, are built on every call.
     */
    operator fun invoke(watchedBookmarks: List<Bookmarks.ProductWrapper>): List<Bookmarks.ProductWrapper> =
        TransformBookmarksForContinueWatchingUseCase(
            getBookmarkMinTime,
            getBookmarkMaxAge,
            IsFullyWatchedUseCase(getBookmarkPercentageWatched, Timber.DebugTree())
        )(watchedBookmarks)
}
