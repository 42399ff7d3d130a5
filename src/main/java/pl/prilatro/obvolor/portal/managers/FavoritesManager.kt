/*
 * Keeps the signed-in user's favourite product ids and products in memory and sends add and remove
 * requests through the client. load fetches every bookmark and rebuilds both favoritesSet and the
 * BookmarksDataStore, which pushes product lists into favoritesSubject. An add or remove first
 * records a PendingFavChange, so isFavorite reports the intended state at once. The completion
 * handlers, observed on the Android main thread, then apply or drop that change and emit item and
 * state events. The flags loading, dirty and lastLoadSuccess decide when ensureLoaded or
 * reloadIfDirty start a new load.
 */
package pl.prilatro.obvolor.portal.managers

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.ConcurrentHashMap
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EBean
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.bookmark.BookmarksDataStore
import pl.prilatro.obvolor.portal.models.Bookmarks
import pl.prilatro.obvolor.portal.models.FavoriteBookmark
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.utils.Strings
import timber.log.Timber

@EBean(scope = EBean.Scope.Singleton)
open class FavoritesManager {
    /**
     * Emits one event per product whose favourite state settled; as a PublishSubject it replays
     * nothing to late subscribers.
     */
    private val itemStateChangedPublishSubject = PublishSubject.create<ItemStateChanged>()
    private val stateChangedPublishSubject = PublishSubject.create<StateChanged>()
    @Bean
    lateinit var loginManager: LoginManager
    @Bean
    lateinit var errorManager: ErrorManager
    @Bean
    lateinit var client: IxdaDorClient
    @Bean
    lateinit var strings: Strings

    enum class FavouriteType {
        Vod, Tvod, Series, Channel, Clip, EpgProgramme
    }

    /**
     * dirty is set by each applied add or remove and cleared only by a successful load; noData
     * starts true and is cleared when any load finishes, successful or not.
     */
    private var dirty = false
    private var loading = false
    private var lastLoadSuccess = false
    private var noData = true

    /**
     * desiredState is true for a pending add and false for a pending remove.
     */
    private class PendingFavChange(val id: Int, val desiredState: Boolean)

    private val compositeDisposable = CompositeDisposable()
    /**
     * Keyed by product id, so each product has at most one pending change; isOperationInProgress
     * reads this map.
     */
    private val pendingOperations = ConcurrentHashMap<Int, PendingFavChange>()
    private val favoritesSet = HashSet<Int>()
    /**
     * Starts with an empty set so new subscribers get a value at once; every emission is a toSet
     * copy, so later changes to favoritesSet do not alter sets already handed out.
     */
    private val _observableFavoritesSet: Subject<Set<Int>> = BehaviorSubject.createDefault<Set<Int>>(hashSetOf())
    val observableFavoritesSet: Observable<Set<Int>> = _observableFavoritesSet.hide()

    private val favoritesSubject = BehaviorSubject.createDefault(emptyList<Product>())
    /**
     * The store calls this lambda with a product list, which is republished to favoritesObservable
     * subscribers.
     */
    private val bookmarksDataStore = BookmarksDataStore { favoritesSubject.onNext(it) }

    /**
     * Disposing the subscriptions stops pending callbacks from running; the flags and the values
     * held by the subjects are left as they were.
     */
    fun clear() {
        compositeDisposable.clear()
        pendingOperations.clear()
        bookmarksDataStore.clearAll()
        favoritesSet.clear()
    }

    /**
     * Example: id 7 is in favoritesSet but has a pending remove, so this returns false before the
     * server confirms.
     */
    fun isFavorite(id: Int): Boolean {
        if (!loginManager.isLoggedIn()) {
            return false
        }
        // A pending add/remove takes precedence over the last loaded state
        return pendingOperations[id]?.desiredState ?: favoritesSet.contains(id)
    }

    fun count(type: FavouriteType): Int = bookmarksDataStore.count(type)

    val allList: List<Product>
        get() = bookmarksDataStore.all

    val favoritesObservable: Observable<List<Product>>
        get() = favoritesSubject.hide()

    val itemStateChangedObservable: Observable<FavoritesManager.ItemStateChanged>
        get() = itemStateChangedPublishSubject.hide()

    val stateChangedObservable: Observable<FavoritesManager.StateChanged>
        get() = stateChangedPublishSubject.hide()

    fun hasAny(): Boolean {
        return !bookmarksDataStore.all.isEmpty()
    }

    /**
     * True only while no load has finished yet and none is running.
     */
    fun hasNoData(): Boolean {
        return !loading && noData
    }

    /**
     * doFinally resets loading after either outcome, and a result replaces the whole set rather
     * than merging into it.
     */
    fun load() {
        loading = true
        client.favorites
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading = false }
                .subscribeBy(
                        onError = { this.onLoadFailed(it) },
                        onSuccess = { this.processFavoriteBookmarks(it) })
                .addTo(compositeDisposable)
    }

    /**
     * Duplicate ids collapse in the set; pendingOperations is kept, so isFavorite still prefers
     * in-flight changes over this data.
     */
    private fun processFavoriteBookmarks(bookmarks: Bookmarks) {
        favoritesSet.clear()
        for (wrapper in bookmarks.items) {
            val productId = wrapper.item.id
            favoritesSet.add(productId)
        }
        noData = false
        loading = false
        lastLoadSuccess = true
        dirty = false
        bookmarksDataStore.clearAll()
        for (item in bookmarks.items) {
            bookmarksDataStore.addToList(item.item)
        }
        _observableFavoritesSet.onNext(favoritesSet.toSet())
        notifyStateChanged()
    }

    /**
     * noData is cleared even though nothing arrived, so hasNoData turns false; errorManager
     * receives load as the retry action.
     */
    private fun onLoadFailed(it: Throwable) {
        loading = false
        lastLoadSuccess = false
        noData = false
        notifyStateChanged()
        errorManager.onError(this, it, strings.get(R.string.error_cant_load_data), this::load)
    }

    private fun notifyStateChanged() {
        val changed = StateChanged()
        stateChangedPublishSubject.onNext(changed)
    }

    /**
     * Returns false when the id is already favourite or a pending add exists. The product is
     * fetched first because the store needs a full Product, and no pending entry exists until it
     * arrives, so a repeated call before then starts another fetch.
     */
    fun addToFavorite(id: Int, isLive: Boolean = false): Boolean {
        if (isFavorite(id)) {
            return false
        }
        getProductSingleFromId(id, isLive)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = Timber::e,
                        onSuccess = { startFavorite(it) })
                .addTo(compositeDisposable)
        return true
    }

    /**
     * isLive selects getLive instead of getItemById.
     */
    private fun getProductSingleFromId(id: Int, isLive: Boolean): Single<out Product> =
            if (isLive) {
                client.getLive(id)
            } else {
                client.getItemById(id)
            }

    private fun startFavorite(it: Product) {
        pendingOperations[it.id] = PendingFavChange(it.id, true)
        favoriteInBkg(it)
    }

    private fun favoriteInBkg(product: Product) {
        client.addFavorite(FavoriteBookmark(product.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { onFavoriteFailed(product, it) },
                        onComplete = { onFavorited(product) })
                .addTo(compositeDisposable)
    }

    /**
     * A missing pending entry, for example after clear, means the result is ignored.
     */
    private fun onFavorited(product: Product) {
        if (pendingOperations.remove(product.id) == null) {
            return
        }
        favoritesSet.add(product.id)
        _observableFavoritesSet.onNext(favoritesSet.toSet())
        dirty = true
        bookmarksDataStore.addToList(product)
        notifyItemStateChanged(product.id)
    }

    /**
     * Dropping the pending entry makes isFavorite fall back to the loaded set, and the event lets
     * subscribers show that state again.
     */
    private fun onFavoriteFailed(product: Product, it: Throwable) {
        pendingOperations.remove(product.id)
        notifyItemStateChanged(product.id)
        errorManager.onError(this, it, strings.get(R.string.error_unknown), { favoriteInBkg(product) })
    }

    private fun notifyItemStateChanged(productId: Int) {
        val changed = ItemStateChanged(productId)
        itemStateChangedPublishSubject.onNext(changed)
        val stateChanged = StateChanged()
        stateChangedPublishSubject.onNext(stateChanged)
    }

    /**
     * Returns true only when an add starts; it returns false both when an operation is already
     * pending and when a remove starts.
     */
    fun toggleState(product: Product): Boolean {
        if (isOperationInProgress(product.id)) {
            return false
        }
        val newState = if (isFavorite(product.id)) {
            startUnfavorite(product.id)
            false
        } else {
            startFavorite(product)
            true
        }
        return newState
    }

    fun removeFromFavorite(id: Int): Boolean {
        if (!isFavorite(id)) {
            return false
        }
        startUnfavorite(id)
        return true
    }

    fun isOperationInProgress(id: Int) = pendingOperations.containsKey(id)
    private fun startUnfavorite(it: Int) {
        pendingOperations[it] = PendingFavChange(it, false)
        unfavoriteInBkg(it)
    }

    private fun unfavoriteInBkg(it: Int) {
        client.deleteFavorite(it)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { e -> onUnfavoriteFailed(it, e) },
                        onComplete = { onUnfavorited(it) })
                .addTo(compositeDisposable)
    }

    /**
     * Unlike onFavorited, this applies the removal even when no pending entry remains.
     */
    private fun onUnfavorited(it: Int) {
        pendingOperations.remove(it)
        bookmarksDataStore.remove(it)
        favoritesSet.remove(it)
        _observableFavoritesSet.onNext(favoritesSet.toSet())
        dirty = true
        notifyItemStateChanged(it)
    }

    /**
     * The error is reported first; an item event follows only if the pending entry was still
     * present.
     */
    private fun onUnfavoriteFailed(it: Int, e: Throwable) {
        errorManager.onError(this, e)
        if (pendingOperations.remove(it) == null) {
            return
        }
        notifyItemStateChanged(it)
    }

    /**
     * Loads only until one load has succeeded; later refreshes go through reloadIfDirty.
     */
    fun ensureLoaded() {
        if (!loading && !lastLoadSuccess && loginManager.isLoggedIn()) {
            load()
        }
    }

    /**
     * Forcing loading to false lets a new load start even while an earlier one is still running.
     */
    fun updateData() {
        dirty = true
        loading = false
        reloadIfDirty()
    }

    fun reloadIfDirty() {
        if (!loading && dirty && loginManager.isLoggedIn()) {
            load()
        }
    }

    /**
     * Carries no data; subscribers query the manager for the current state.
     */
    class StateChanged
    class ItemStateChanged(val productId: Int)
}
