/*
 * Feeds one section's product list from either the reminders or the favourites stream, filtered to
 * one favourite type. Each emission replaces the LiveData value, and the subscription is disposed
 * on restart or when the view model is cleared.
 */
package pl.prilatro.obvolor.portal.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import pl.prilatro.obvolor.portal.bookmark.BookmarksDataStore
import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.managers.RemindersManager
import pl.prilatro.obvolor.portal.models.Product
import timber.log.Timber

class SectionFavouritesFragmentViewModel(
    private val favoritesManager: FavoritesManager,
    private val remindersManager: RemindersManager,
) : ViewModel() {

    /**
     * Starts empty, so a new observer first receives an empty list and hides the section.
     */
    private val _productsList: MutableLiveData<List<Product>> = MutableLiveData(emptyList())
    private var disposable: Disposable? = null

    fun startObservingProducts(favoriteType: FavoritesManager.FavouriteType?, isReminderList: Boolean) {
        // Dropping the old subscription first keeps a single stream writing to the list.
        disposable?.dispose()
        disposable = (if (isReminderList) {
            remindersManager.remindersObservable
        } else {
            favoritesManager.favoritesObservable
        })
            .map { products ->
                // Without a type nothing is shown
                if (favoriteType == null) {
                    emptyList<Product>()
                } else {
                    products.filter(BookmarksDataStore.createProductPredicate(favoriteType))
                }
            }
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { _productsList.value = it },
            )
    }

    val productsList: LiveData<List<Product>> = _productsList

    override fun onCleared() {
        disposable?.dispose()
    }
}
