/*
 * Exposes whether one id is a favorite as a stream derived from the manager's observable set of
 * favorites.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.fav

import android.content.Context
import io.reactivex.Observable
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.TrackIsInFavoriteUseCase
import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.managers.FavoritesManager_

class LegacyTrackIsInFavoriteUseCase(ctx: Context) : TrackIsInFavoriteUseCase {

    private val favManager: FavoritesManager = FavoritesManager_.getInstance_(ctx)

    override fun invoke(id: Int): Observable<Boolean> {
        // distinctUntilChanged drops repeated booleans, so changes to other ids emit nothing.
        return favManager.observableFavoritesSet
                .map { it.contains(id) }
                .distinctUntilChanged()
    }
}
