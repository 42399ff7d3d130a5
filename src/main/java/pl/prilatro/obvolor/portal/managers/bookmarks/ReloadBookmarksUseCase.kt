/*
 * Resets the bookmark caches and returns one Completable that reloads ratings, reminders,
 * favorites and watched items. It completes when all four complete and fails if any fails.
 */
package pl.prilatro.obvolor.portal.managers.bookmarks

import io.reactivex.Completable
import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.managers.RemindersManager

class ReloadBookmarksUseCase(
    private val favoritesManager: FavoritesManager,
    private val watchedManager: WatchedManager,
    private val remindersManager: RemindersManager,
    private val legacyRatingsRepository: LegacyRatingsRepository
) {
    operator fun invoke(): Completable {
        // These clears run at invoke time, before the returned Completable is subscribed and even
        // if it never is. Favorites are not cleared here.
        legacyRatingsRepository.clear()
        remindersManager.clear()
        // fromAction defers each load until subscription, so loads never run before the clears
        // above.
        val loadReminders = Completable.fromAction { remindersManager.load() }
        val loadFavorites = Completable.fromAction { favoritesManager.load() }
        watchedManager.clear()
        val loadWatched = Completable.fromAction { watchedManager.load() }
        return Completable.mergeArray(
            legacyRatingsRepository.updateBookmarks(),
            loadReminders,
            loadFavorites,
            loadWatched
        )
    }
}
