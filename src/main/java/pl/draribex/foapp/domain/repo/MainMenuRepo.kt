/*
 * Declares menu access: Observable streams of the main and bottom menus, a synchronous builder for
 * embedded items, and a Completable update.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Observable
import pl.draribex.foapp.domain.model.MenuItem

interface MainMenuRepo {
    fun getBottomMenu(): Observable<List<MenuItem>>

    fun getMainMenu(): Observable<List<MenuItem>>

    /**
     * Built synchronously from the given flags and selected position.
     */
    fun getMainMenuEmbeddedItem(
        showOnBoarding: Boolean,
        selectedPosition: Int,
        showPrivacyPolicy: Boolean,
        showTermsAndConditions: Boolean
    ): List<MenuItem>

    /**
     * useCacheIfEnabled defaults to false, so a plain updateMainMenu() call passes false.
     */
    fun updateMainMenu(useCacheIfEnabled: Boolean = false): Completable
}
