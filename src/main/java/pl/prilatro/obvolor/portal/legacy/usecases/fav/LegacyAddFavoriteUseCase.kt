/*
 * Adapts the favorites manager to the domain AddFavoriteUseCase contract by wrapping its add call
 * in a Completable.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.fav

import android.content.Context
import io.reactivex.Completable
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.AddFavoriteUseCase
import pl.prilatro.obvolor.portal.managers.FavoritesManager_

class LegacyAddFavoriteUseCase(ctx: Context) : AddFavoriteUseCase {

    private val favManager = FavoritesManager_.getInstance_(ctx)

    override fun invoke(itemId: Int, isLive: Boolean): Completable {
        // Runs only on subscribe, and a thrown exception becomes onError.
        return Completable.fromAction { favManager.addToFavorite(itemId, isLive) }
    }
}
