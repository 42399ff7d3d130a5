/*
 * Adapts the favorites manager to the domain DeleteFavoriteUseCase contract, removing an item by
 * id inside a Completable.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.fav

import android.content.Context
import io.reactivex.Completable
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.DeleteFavoriteUseCase
import pl.prilatro.obvolor.portal.managers.FavoritesManager_

class LegacyDeleteFavoriteUseCase(ctx: Context) : DeleteFavoriteUseCase {

    private val favManager = FavoritesManager_.getInstance_(ctx)

    override fun invoke(id: Int): Completable {
        // Deferred until subscribed, so nothing is removed if the Completable is never subscribed.
        return Completable.fromAction { favManager.removeFromFavorite(id) }
    }
}
