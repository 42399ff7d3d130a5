/*
 * Flips the forced kid-mode flag in the style repository, then refreshes the main menu and the
 * bookmarks so they match the new mode.
 */
package pl.draribex.foapp.domain.interactor.ixdador.kid

import io.reactivex.Completable
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.InvalidateBookmarksUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.UpdateBookmarksUseCase
import pl.draribex.foapp.domain.interactor.ixdador.menu.UpdateMainMenuUseCase
import pl.draribex.foapp.domain.repo.StyleRepo

class SwitchForcingKidModeUseCase(
    private val styleRepo: StyleRepo,
    private val invalidateBookmarks: InvalidateBookmarksUseCase,
    private val updateBookmarks: UpdateBookmarksUseCase,
    private val updateMenu: UpdateMainMenuUseCase
) {

    operator fun invoke(): Completable {
        // The flag flips as soon as invoke is called, before anyone subscribes, so two calls flip
        // it back even if neither result is subscribed.
        styleRepo.isForcedKidMode = !styleRepo.isForcedKidMode
        // The menu update and the bookmark chain run side by side, and errors surface only after
        // both end; bookmarks are always invalidated before being updated.
        return Completable.mergeArrayDelayError(
            updateMenu(true),
            invalidateBookmarks().andThen(updateBookmarks())
        )
    }
}
