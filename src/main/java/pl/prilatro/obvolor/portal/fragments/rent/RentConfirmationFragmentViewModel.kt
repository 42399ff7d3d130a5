/*
 * Runs the rent confirmation screen. It loads payment verification data, builds the view state
 * from the factory, and routes each user action by the current state. On the phone path, a
 * successful send stores the number and moves to PhoneSecondStep, and the next input is then taken
 * as a PIN for a purchase with that number. The other states confirm a PIN first and then buy with
 * no number. Every request toggles isLoading, reports RentError messages through rentProductEvent
 * and only logs other errors, and each subscription is added to disposables.
 */
package pl.prilatro.obvolor.portal.fragments.rent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.managers.rent.BuyProductUseCase
import pl.prilatro.obvolor.portal.managers.rent.ConfirmPinUseCase
import pl.prilatro.obvolor.portal.managers.rent.GetMsisdnCountryPrefixUseCase
import pl.prilatro.obvolor.portal.managers.rent.GetPaymentSystemUseCase
import pl.prilatro.obvolor.portal.managers.rent.GetPaymentVerificationUseCase
import pl.prilatro.obvolor.portal.managers.rent.GetTvodVerificationMethodUseCase
import pl.prilatro.obvolor.portal.managers.rent.RentError
import pl.prilatro.obvolor.portal.managers.rent.SendPhoneNumberUseCase
import timber.log.Timber

class RentConfirmationFragmentViewModel(
    private val buyProductUseCase: BuyProductUseCase,
    private val confirmPinUseCase: ConfirmPinUseCase,
    private val getPaymentVerificationUseCase: GetPaymentVerificationUseCase,
    private val sendPhoneNumberUseCase: SendPhoneNumberUseCase,
    private val getMsisdnCountryPrefixUseCase: GetMsisdnCountryPrefixUseCase,
    getTvodVerificationMethodUseCase: GetTvodVerificationMethodUseCase,
    getPaymentSystemUseCase: GetPaymentSystemUseCase,
    val args: RentConfirmationFragment.Args
) : BaseViewModel() {

    var ignoreCloseEventOnDismiss: Boolean = false

    /**
     * Set only after sendPhoneNumber succeeds and null until then; it is passed unchanged to the
     * purchase call.
     */
    private var verifiedPhoneNumber: String? = null

    /**
     * Carries one-off outcomes such as a finished purchase, errors and input problems for the
     * fragment to react to.
     */
    val rentProductEvent = SingleLiveEvent<RentProductEvent>()

    /**
     * Stays Init until loadPaymentData completes, and an action taken in Init falls to the PIN
     * branch of onAction.
     */
    private val _rentViewState = MutableLiveData<RentViewState>(RentViewState.Init)
    val rentViewState: LiveData<RentViewState> get() = _rentViewState

    private val stateFactory = RentViewState.Factory(
        getTvodVerificationMethodUseCase,
        getMsisdnCountryPrefixUseCase,
        getPaymentSystemUseCase
    )

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun buyProductUsingVerifiedPhoneNumber(pinCode: String?) {
        // doFinally clears the flag after completion, error or disposal, so loading never stays on
        // after a failed request.
        _isLoading.value = true
        // Relies on the number stored by a successful sendPhoneNumber, and pinCode is whatever the
        // second step's input holds.
        buyProductUseCase(
            args.productId,
            args.scheduleId,
            verifiedPhoneNumber,
            pinCode
        ).observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                _isLoading.value = false
            }.subscribeBy(
                onError = ::emitRentErrorEventOrLog,
                onComplete = {
                    rentProductEvent.value = RentProductEvent.ConfirmPurchase
                }
            ).addTo(disposables)
    }

    fun confirmPinAndBuy(pinCode: String?) {
        _isLoading.value = true
        // andThen starts the purchase only after the PIN confirmation completes, and a
        // confirmation error skips the purchase and goes to onError.
        confirmPinUseCase(pinCode)
            .andThen(
                buyProductUseCase(
                    args.productId,
                    args.scheduleId,
                    null,
                    null
                )
            ).observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                _isLoading.value = false
            }.subscribeBy(
                onError = ::emitRentErrorEventOrLog,
                onComplete = {
                    rentProductEvent.value = RentProductEvent.ConfirmPurchase
                }
            ).addTo(disposables)
    }

    private fun emitRentErrorEventOrLog(throwable: Throwable) {
        when (throwable) {
            is RentError -> {
                // A RentError without a message produces an empty string instead of null.
                rentProductEvent.value = RentProductEvent.RentError(throwable.message.orEmpty())
            }
            else -> Timber.e(throwable)
        }
    }

    fun loadPaymentData() {
        _isLoading.value = true
        getPaymentVerificationUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                _isLoading.value = false
            }
            .subscribeBy(
                onError = ::emitRentErrorEventOrLog,
                onComplete = {
                    _rentViewState.value = stateFactory.create(args.phoneNumber)
                }
            )
            .addTo(disposables)
    }

    companion object {
        /**
         * The minimum counts the country prefix as well as the typed digits.
         */
        const val PHONE_NUMBER_MINIMUM_CHARACTERS = 6
    }

    fun onAction(phoneNumberInput: String, countryCodeInput: String) {
        // A null state makes the action do nothing.
        when (val state = _rentViewState.value ?: return) {
            is RentViewState.PhoneFirstStep -> {
                // An empty country code falls back to the MSISDN prefix, so with prefix "12" and
                // input "345" the result "12345" has 5 characters and PhoneNumberTooShort is
                // emitted.
                val phoneNumberWithCountryCode =
                    "${countryCodeInput.ifEmpty { getMsisdnCountryPrefixUseCase() }}$phoneNumberInput"
                if (phoneNumberWithCountryCode.length < PHONE_NUMBER_MINIMUM_CHARACTERS) {
                    rentProductEvent.value = RentProductEvent.PhoneNumberTooShort
                } else {
                    sendPhoneNumber(phoneNumberWithCountryCode)
                }
            }
            is RentViewState.PhoneSecondStep -> {
                // In the second step the same input field carries the PIN.
                buyProductUsingVerifiedPhoneNumber(phoneNumberInput)
            }
            is RentViewState.DefaultWithoutPayment -> rentProductEvent.value =
                RentProductEvent.NoPaymentMethodSelected
            else -> {
                // Here the input is treated as a PIN for confirmPinAndBuy.
                confirmPinAndBuy(phoneNumberInput)
            }
        }
    }

    /**
     * On failure the error is passed to emitRentErrorEventOrLog and the state is not changed, so
     * the user stays on the first step.
     */
    private fun sendPhoneNumber(msisdn: String?) {
        _isLoading.value = true
        sendPhoneNumberUseCase(msisdn)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                _isLoading.value = false
            }
            .subscribeBy(onError = {
                emitRentErrorEventOrLog(it)
            }, onComplete = {
                verifiedPhoneNumber = msisdn
                _rentViewState.value = RentViewState.PhoneSecondStep
            }).addTo(disposables)
    }
}
