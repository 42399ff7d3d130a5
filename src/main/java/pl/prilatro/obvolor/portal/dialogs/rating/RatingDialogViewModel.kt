/*
 * Loads the user's own rating for one product, exposes it and a loading flag as LiveData, and
 * turns rating-bar changes into send or delete calls. Each request is observed on the main thread
 * and its subscription added to disposables. Send and delete outcomes, success or failure, go to
 * ratingDialogEvent rather than productRating. getProductRatingAndSetupViews should run first,
 * since ownRatingValue stays 0 until that load succeeds.
 */
package pl.prilatro.obvolor.portal.dialogs.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.managers.ratings.LegacyDeleteRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.LegacyGetRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.LegacySendRatingUseCase
import pl.prilatro.obvolor.portal.network.ixdador.ApiException
import timber.log.Timber

class RatingDialogViewModel(
    private val getRatingUseCase: LegacyGetRatingUseCase,
    private val sendRatingUseCase: LegacySendRatingUseCase,
    private val deleteRatingUseCase: LegacyDeleteRatingUseCase,
    private val ratingViewConfig: RatingViewConfig
) : BaseViewModel() {
    private val _productRating = MutableLiveData<Int>()
    val productRating: LiveData<Int>
        get() = _productRating

    /**
     * Starts true so the view reads as loading before any fetch; doFinally clears it after success
     * or error alike.
     */
    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    val ratingDialogEvent = LiveEvent<RatingDialogEvent>()

    /**
     * Rating from the last successful load, which onRatingChanged compares against to choose
     * between delete and send.
     */
    private var ownRatingValue: Int = 0

    fun getProductRatingAndSetupViews() {
        _isLoading.value = true
        // doOnSuccess stores the value before onSuccess publishes it, so the comparison value is
        // set by the time the bar shows it.
        getRatingUseCase(ratingViewConfig.productId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { productRating -> ownRatingValue = productRating }
            .doFinally { _isLoading.value = false }
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { _productRating.value = it }
            ).addTo(disposables)
    }

    // Choosing the rating the user already gave removes it.
    fun onRatingChanged(rating: Float) {
        // Values of 0 or below are ignored, so an emptied bar sends no request.
        if (rating > 0) {
            // toInt truncates: with an own rating of 3, picking 3.5 gives 3 and deletes the
            // rating, while 4.0 sends 4.
            val intRating = rating.toInt()
            if (intRating == ownRatingValue) {
                deleteRating()
            } else {
                sendProductRating(intRating)
            }
        }
    }

    private fun deleteRating() {
        // On completion the success event reports a rating of 0.
        deleteRatingUseCase(ratingViewConfig.productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    ratingDialogEvent.value = RatingDialogEvent.ChangeSuccessfuly(
                        messageId = R.string.delete_rating_succesfull,
                        rating = 0
                    )
                },
                onError = ::handleError
            ).addTo(disposables)
    }

    private fun sendProductRating(ratingValue: Int) {
        sendRatingUseCase(ratingViewConfig.productId, ratingValue)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    ratingDialogEvent.value = RatingDialogEvent.ChangeSuccessfuly(
                        messageId = R.string.send_rating_succesfull,
                        rating = ratingValue
                    )
                },
                onError = ::handleError
            ).addTo(disposables)
    }

    /**
     * A throwable that is not an ApiException counts as Unknown; only NoNetwork gets its own
     * message, every other type the default one.
     */
    private fun handleError(t: Throwable) {
        Timber.e(t)
        val errorType =
            if (t is ApiException) t.type else ApiException.Type.Unknown

        val messageResId =
            when (errorType) {
                ApiException.Type.NoNetwork -> R.string.error_server_unavailable
                else -> R.string.default_error
            }

        ratingDialogEvent.value = RatingDialogEvent.Error(
            errorMessageResId = messageResId
        )
    }
}
