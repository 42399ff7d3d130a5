/*
 * Switches the selected profile to the given uid, then refreshes the main menu and the bookmarks.
 */
package pl.draribex.foapp.domain.interactor.ixdador.profile

import io.reactivex.Completable
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.InvalidateBookmarksUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.UpdateBookmarksUseCase
import pl.draribex.foapp.domain.repo.MainMenuRepo
import pl.draribex.foapp.domain.repo.ProfileRepo

class ChangeSelectedProfileUseCase(
    private val profileRepo: ProfileRepo,
    private val menuRepo: MainMenuRepo,
    private val invalidateBookmarks: InvalidateBookmarksUseCase,
    private val updateBookmarks : UpdateBookmarksUseCase
) {

    operator fun invoke(uid : String): Completable {
        return profileRepo.changeSelectedProfileTo(uid)
            .andThen(
                Completable.mergeArrayDelayError(
                    menuRepo.updateMainMenu(),
                    invalidateBookmarks()
                        .andThen(updateBookmarks())
                )
            )
    }
}
