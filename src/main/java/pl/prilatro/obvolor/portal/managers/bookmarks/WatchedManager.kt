/*
 * Keeps the user's watched progress as a map from product id to ProductWrapper inside a
 * BehaviorSubject. load() fills it from the network, and local play-time updates and confirmed
 * deletions patch it. Updates mutate the held map and re-emit the same instance. Network
 * subscriptions share one CompositeDisposable, so clear() can cancel them before resetting the
 * map.
 */
package pl.prilatro.obvolor.portal.managers.bookmarks

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import org.androidannotations.annotations.AfterInject
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EBean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Instant
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.models.Bookmarks.ProductWrapper
import pl.prilatro.obvolor.portal.models.Episode
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.utils.bookmark.LocalProductCache
import timber.log.Timber

@EBean(scope = EBean.Scope.Singleton)
class WatchedManager : KoinComponent {
    @Bean
    lateinit var client: IxdaDorClient
    @Bean
    lateinit var loginManager: LoginManager
    @Bean
    lateinit var profileManager: ProfileManager
    val localProductCache: LocalProductCache by inject()

    /**
     * This is a var because clear() swaps in a fresh subject, and anything already subscribed
     * keeps the old one.
     */
    private var watchedSubject =
        BehaviorSubject.createDefault(hashMapOf<Int, ProductWrapper>())

    private val compositeDisposables = CompositeDisposable()

    fun clear() {
        // Pending calls are cancelled first, so a late network result cannot emit into the fresh
        // subject.
        compositeDisposables.clear()
        watchedSubject = BehaviorSubject.createDefault(hashMapOf<Int, ProductWrapper>())
    }

    fun deleteWatchedByProductId(productId: Int) {
        client.deleteWatched(productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onComplete = {
                    watchedSubject.value?.apply {
                        remove(productId)
                        watchedSubject.onNext(this)
                    }
                }
            )
            .addTo(compositeDisposables)
    }

    fun getBookmark(productId: Int): Int? {
        if (!loginManager.isLoggedIn()) {
            return null
        }
        return watchedSubject.value?.get(productId)?.playTime
    }

    fun getContinueWatching(): Single<List<ProductWrapper>> {
        // firstOrError takes the subject's current value. Before load() emits, that is the empty
        // default map. Entries without an item are dropped, and the newest modifiedAt comes first.
        return watchedSubject
            .map { it.values.toList() }
            .map { it.filter { product -> product.item != null }.sortedByDescending { product -> product.modifiedAt } }
            .firstOrError()
    }

    fun getWatched(): List<ProductWrapper> {
        if (loginManager.isLoggedIn()) {
            return watchedSubject.value?.values?.toList() ?: emptyList()
        }
        return emptyList()
    }

    @AfterInject
    fun setup() {
        load()
    }

    fun load() {
        if (!loginManager.isLoggedIn()) {
            return
        }
        Timber.d("loading data from network")
        // A missing profile counts as a non-kid profile.
        val isKid = profileManager.profile?.isKid ?: false
        client.getWatched(isKid)
            .map(WatchedMapFactory::from)
            .subscribeBy(
                onError = {
                    watchedSubject.onNext(hashMapOf())
                },
                onSuccess = {
                    watchedSubject.onNext(it)
                }
            )
            .addTo(compositeDisposables)
    }

    fun updateBookmarksWithLocal(productId: Int, playTime: Int) {
        // A known id is updated in place, and its timestamp is bumped so it sorts first in
        // continue-watching. An unknown id is added only if the local cache has the product;
        // otherwise nothing is emitted.
        val map = watchedSubject.value ?: return
        if (map.containsKey(productId)) {
            map[productId]?.apply {
                this.playTime = playTime
                this.modifiedAt = Instant.now()
            }
        } else {
            val product = localProductCache.getProduct(productId) ?: return
            map[productId] =
                ProductWrapper.createFrom(product, playTime)
        }
        watchedSubject.onNext(map)
    }

    fun getEpisodesWithBookmarks(episodes: List<Episode>): Single<List<Episode>> {
        return watchedSubject.firstOrError().map {
            episodes.forEach { episode ->
                episode.status = (it[episode.id]?.item ?: episode).status
            }
            episodes
        }
    }

    fun loadAllWatched(): Completable {
        // This completes as soon as the subject holds a value, which is immediately because of its
        // default.
        return watchedSubject.firstOrError().ignoreElement()
    }
}
