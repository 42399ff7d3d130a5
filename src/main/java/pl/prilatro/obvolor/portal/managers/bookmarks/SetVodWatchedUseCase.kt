/*
 * Marks a VOD or episode as watched at a given play time. It fetches the product by type and id,
 * then, only if the user is logged in, posts a bookmark carrying the fetched product's id. The
 * chain is subscribed here and nothing is returned, so callers cannot wait for it, and errors are
 * only logged.
 */
package pl.prilatro.obvolor.portal.managers.bookmarks

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.models.Bookmark
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import timber.log.Timber

class SetVodWatchedUseCase(
    private val client: IxdaDorClient,
    private val loginManager: LoginManager,
    private val watchedManager: WatchedManager
) {
    operator fun invoke(
        playTime: Int,
        productId: Int,
        productType: String
    ) {
        // Any other type yields null, so nothing is fetched or posted.
        when (productType) {
            "VOD" -> client.getProductVod(productId).cast(Product::class.java)
            "EPISODE" -> client.getEpisode(productId).cast(Product::class.java)
            else -> null
        }
            ?.flatMapCompletable { product ->
                if (!loginManager.isLoggedIn) {
                    Timber.i("Not logged in, can't save bookmark")
                    return@flatMapCompletable Completable.complete()
                }
                return@flatMapCompletable client.setWatched(Bookmark(product.id, playTime))
            }?.subscribeBy(onError = Timber::e, onComplete = {
            })
    }

}
