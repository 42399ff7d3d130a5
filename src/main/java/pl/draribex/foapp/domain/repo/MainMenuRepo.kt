package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Observable
import pl.draribex.foapp.domain.model.MenuItem

interface MainMenuRepo {
    val bottomMenu: Observable<List<MenuItem>>

    val mainMenu: Observable<List<MenuItem>>

    /**
     * Built synchronously from the given flags and selected position, returning a list callers may
     * modify.
     */
    fun getMainMenuEmbeddedItem(
        showOnBoarding: Boolean,
        selectedPosition: Int,
        showPrivacyPolicy: Boolean,
        showTermsAndConditions: Boolean
    ): MutableList<MenuItem>

    fun updateMainMenu(useCacheIfEnabled: Boolean = false): Completable
}
