/*
 * Asks the repo to update the main menu, forcing it unless force is false.
 */
package pl.draribex.foapp.domain.interactor.ixdador.menu

import pl.draribex.foapp.domain.repo.MainMenuRepo

class UpdateMainMenuUseCase(private val ixdaDorRepo: MainMenuRepo) {
    operator fun invoke(force: Boolean = true) = ixdaDorRepo.updateMainMenu(force)
}
