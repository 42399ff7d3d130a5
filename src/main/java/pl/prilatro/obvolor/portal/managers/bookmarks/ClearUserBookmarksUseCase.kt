/*
 * Calls clear on favorites, reminders and legacy ratings in that order, while watched items are
 * left untouched, unlike in ReloadBookmarksUseCase.
 */
package pl.prilatro.obvolor.portal.managers.bookmarks

import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.managers.RemindersManager

class ClearUserBookmarksUseCase(
    private val favoritesManager: FavoritesManager,
    private val remindersManager: RemindersManager,
    private val legacyRatingsRepository: LegacyRatingsRepository
) {
    operator fun invoke() {
        favoritesManager.clear()
        remindersManager.clear()
        legacyRatingsRepository.clear()
    }
}
