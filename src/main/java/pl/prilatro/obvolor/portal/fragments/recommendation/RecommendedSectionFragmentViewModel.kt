/*
 * Loads the recommended products for one product id through the use case and publishes them as
 * LiveData. A close event fires when the list comes back empty or the load fails. The subscription
 * is kept in the base class's disposables.
 */
package pl.prilatro.obvolor.portal.fragments.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.managers.recommendations.GetDetailRecommendationSectionUseCase
import pl.prilatro.obvolor.portal.models.Product
import timber.log.Timber

class RecommendedSectionFragmentViewModel(
  private val getDetailRecommendationSectionUseCase: GetDetailRecommendationSectionUseCase,
  private val productId: Int
) : BaseViewModel() {

  /**
   * Starts as an empty list, so observers hide the section before any result arrives.
   */
  private val _products = MutableLiveData<List<Product>>(emptyList())
  val products: LiveData<List<Product>> = _products

  val closeEvent = SingleLiveEvent<Unit>()

  fun loadRecommendations() {
    // Results are delivered on the main thread, which setting LiveData values this way requires.
    getDetailRecommendationSectionUseCase.invoke(productId)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onSuccess = {
          _products.value = it
          if (it.isEmpty()) closeEvent.value = Unit
        },
        onError = {
          Timber.e(it)
          closeEvent.value = Unit
        }
      )
      .addTo(disposables)
  }

}
