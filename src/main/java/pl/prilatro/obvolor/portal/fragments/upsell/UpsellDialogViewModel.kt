/*
 * Backs an upsell dialog. initialize loads upsell data into upsellUiModel and primes the paid
 * manager's product check. verifyPin checks the PIN with the client, confirms the purchase, then
 * polls for new paid products and reloads them, reporting on the main thread through
 * purchaseCompleteEvent or errorEvent. currentRetry and retryTimestamp are shared by the polling
 * steps, and confirmPurchase must complete before polling starts because it sets the deadline.
 * Every subscription is added to disposables.
 */
package pl.prilatro.obvolor.portal.fragments.upsell

import androidx.lifecycle.MutableLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.domain.exception.NetworkException
import pl.draribex.foapp.domain.interactor.ixdador.upsell.GetUpsellUseCase
import pl.draribex.foapp.domain.interactor.ixdador.upsell.SetUpsellUseCase
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.PaidManager
import pl.prilatro.obvolor.portal.models.Pin
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.utils.PinUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class UpsellDialogViewModel constructor(
    private val productId: Int,
    private val productSlug: String,
    private val getUpsellUseCase: GetUpsellUseCase,
    private val setUpsellUseCase: SetUpsellUseCase,
    private val client: IxdaDorClient,
    private val paidManager: PaidManager,
    private val loginManager: LoginManager
) : BaseViewModel() {

    val upsellUiModel = MutableLiveData<UpsellUiModel>()
    /**
     * LiveEvent fields deliver one-off signals, while upsellUiModel keeps its last value for the
     * dialog.
     */
    val dismissEvent = LiveEvent<Unit>()
    val errorEvent = LiveEvent<Throwable>()
    val purchaseCompleteEvent = LiveEvent<Unit>()

    /**
     * Set once the server confirms the purchase, even if the later product polling fails.
     */
    var isPurchaseCompleted = false

    /**
     * Counts every polling signal, not just successful ones.
     */
    private val currentRetry: AtomicInteger = AtomicInteger(0)
    /**
     * Polling deadline in epoch milliseconds; it stays 0 until confirmPurchase sets it.
     */
    private val retryTimestamp = AtomicLong(0)


    /**
     * Each check is resubscribed one second after it succeeds. takeUntil ends the stream after the
     * first result that isRepeatNeeded accepts, or with an error if it throws.
     */
    private fun checkIfProductsUpdated() = paidManager.checkNewPaidProducts()
        .repeatWhen { it.delay(RETRY_DELAY, TimeUnit.MILLISECONDS, Schedulers.io()) }
        .takeUntil { isRepeatNeeded(it) }
        .doOnEach { currentRetry.getAndIncrement() }


    /**
     * Called for every polled result; a false result completes at once, so only a reported change
     * triggers paidManager.reload.
     */
    private fun reloadPaidProducts(hasPaidProductsBeenChanged: Boolean): Completable {
        return if (hasPaidProductsBeenChanged) {
            Completable.fromAction { paidManager.reload() }
                .doOnSubscribe {
                    Timber.d("reloading paid items")
                }
                .doOnComplete {
                    Timber.d("paid items reloaded, finishing")
                }
        } else {
            Completable.complete()
                .doOnSubscribe {
                    Timber.d("can't reload products yet, retrying")
                }
        }
    }

    /**
     * A throw here ends polling with an error. At 1000 ms per poll, about 20 polls fit before
     * either the 20-count limit or the 20000 ms deadline is reached.
     */
    private fun isRepeatNeeded(hasPaidProductsBeenChanged: Boolean): Boolean {
        if (currentRetry.get() >= MAX_RETRIES) throw UpsellException.RETRY_LIMIT
        if (System.currentTimeMillis() > retryTimestamp.get()) throw UpsellException.RETRY_TIME
        return hasPaidProductsBeenChanged ||
                currentRetry.get() == MAX_RETRIES ||
                System.currentTimeMillis() > retryTimestamp.get()
    }

    /**
     * The deadline is set only on completion. If polling ran first, retryTimestamp would still be
     * 0, and the first check would throw RETRY_TIME.
     */
    private fun confirmPurchase(): Completable = setUpsellUseCase(productId)
        .doOnSubscribe {
            Timber.d("confirm upsell purchase start")
        }
        .doOnComplete {
            isPurchaseCompleted = true
            retryTimestamp.set(System.currentTimeMillis() + MAX_RETRIES_DURATION)
            Timber.d("confirm upsell purchase finished")
        }
        .subscribeOn(Schedulers.io())

    fun initialize() {
        Timber.d("Initialize upsell dialog for productId: $productId")
        initializePaidManagerForPaidProductsUpdate()
        getUpsellUseCase(productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    errorEvent.value = it
                },
                onSuccess = {
                    Timber.d("Upsell data is ready, upsellType=${it.upsellType}")
                    upsellUiModel.value = UpsellUiModel.from(it, loginManager.getTenant())
                }
            ).addTo(disposables)
    }

    /**
     * Starts the paid manager's check before any purchase so verifyPin's polling has a starting
     * point; the outcome is only logged.
     */
    private fun initializePaidManagerForPaidProductsUpdate() {
        paidManager.checkNewPaidProducts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    // only initializes lastCheckedApiModifiedAt for paidManager
                    Timber.d("Initialize lastCheckApiModifiedAt for paidManager succeed.")
                }
            ).addTo(disposables)
    }

    /**
     * Dismisses when no upsell data has arrived yet, for example after a failed load.
     */
    fun closeUpsellIfNoUiModel() {
        if (upsellUiModel.value == null) {
            dismissEvent.value = Unit
        }
    }


    fun verifyPin(pin: String) {
        Timber.d("Verify pin")
        // An empty PIN gets the same error type as a server-rejected PIN, without a network call.
        if (pin.isEmpty()) {
            errorEvent.value = NetworkException(
                errorType = NetworkException.ErrorType.SUBSCRIBER_INVALID_PIN
            )
            return
        }

        val pinObject = Pin.PinBuilder().pin(pin).build()

        // The steps run strictly in sequence: PIN, purchase, polling, reload. The first failure
        // skips the rest and is posted to errorEvent.
        client.confirmPin(pinObject)
            .flatMapCompletable {
                when {
                    it.isSuccessful -> Completable.complete()
                    // Non-success responses become a typed invalid-PIN error or a plain Throwable
                    // carrying the message parsed from the error body.
                    PinUtils.isSubscriberInvalidPinError(it) -> Completable.error(
                        NetworkException(
                            errorType = NetworkException.ErrorType.SUBSCRIBER_INVALID_PIN
                        )
                    )
                    else -> Completable.error(Throwable(PinUtils.fetchErrorMessage(it.errorBody()?.string())))
                }
            }
            .andThen(confirmPurchase())
            .andThen(checkIfProductsUpdated())
            .flatMapCompletable {
                reloadPaidProducts(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e("upsell ERROR = $it, showing")
                    errorEvent.value = it
                },
                onComplete = {
                    Timber.d("upsell SUCCESS, dismissing!")
                    purchaseCompleteEvent.value = Unit
                }
            ).addTo(disposables)
    }

    /**
     * Both exceptions are single shared instances, so their stack traces come from the companion's
     * initialisation, not from the point where they are thrown.
     */
    class UpsellException(msg: String) : IllegalStateException(msg) {
        companion object {
            val RETRY_LIMIT = UpsellException("Upsell: retry limit = $MAX_RETRIES reached")
            val RETRY_TIME =
                UpsellException("Upsell: retry time limit = $MAX_RETRIES_DURATION reached")
        }
    }

    companion object {
        /**
         * Delay and duration are in milliseconds: 20 retries times 1000 ms matches the 20000 ms
         * duration.
         */
        const val MAX_RETRIES = 20
        const val RETRY_DELAY = 1000L
        const val MAX_RETRIES_DURATION = 20000
    }
}
