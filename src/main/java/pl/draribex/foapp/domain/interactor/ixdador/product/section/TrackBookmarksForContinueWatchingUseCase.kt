/*
 * Builds the continue-watching bookmark stream by taking each list of all watch bookmarks and
 * running it through the legacy transform use case.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.section

import io.reactivex.Observable
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.TrackWatchBookmarksUseCase
import pl.draribex.foapp.domain.model.Bookmark

class TrackBookmarksForContinueWatchingUseCase(
    private val trackWatchBookmarks: TrackWatchBookmarksUseCase,
    private val transformBookmarksForContinueWatching: TransformBookmarksForContinueWatchingUseCase
) {

    /**
     * Each upstream emission yields exactly one transformed list, and upstream errors pass through
     * map unchanged.
     */
    operator fun invoke(): Observable<List<Bookmark>> =
        trackWatchBookmarks()
            .map { allWatchBookmarks ->
                transformBookmarksForContinueWatching(allWatchBookmarks)
            }
}
