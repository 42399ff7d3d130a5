/*
 * Shows a rental confirmation popup for one product, filled in from an Args object stored in the
 * fragment's arguments. Display data (image, title, price) comes straight from Args. The input
 * steps come from the view model: rentViewState picks which step to lay out (phone number, SMS
 * code, PIN, or payment method), rentProductEvent delivers outcomes and errors, and isLoading
 * toggles the loading overlay. The action button and the keyboard's send action both pass the
 * typed text to the view model's onAction. Analytics show, close and click events are reported
 * through ReportPopupEventUseCase, and a view-model flag stops a close event being reported after
 * a button click.
 */
package pl.prilatro.obvolor.portal.fragments.rent

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import io.reactivex.rxkotlin.addTo
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.payment.PaymentSystem
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentRentConfirmationBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_
import pl.prilatro.obvolor.portal.utils.AndroidUtils
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.utils.SpannableStringsUtils
import pl.prilatro.obvolor.portal.utils.ToastUtils

class RentConfirmationFragment : BaseFragment(), TextView.OnEditorActionListener {
    private var binding: FragmentRentConfirmationBinding? = null

    /**
     * Created lazily on first access. parametersOf hands the deserialized Args to the view model's
     * Koin definition, so reading the view model also reads the arguments bundle.
     */
    private val rentConfirmationFragmentViewModel: RentConfirmationFragmentViewModel by viewModel {
        parametersOf(args)
    }
    private val args: Args by lazy {
        // If the bundle is missing or holds another type, the defaults are used: productId 0,
        // price 0, no duration, openedFromDetails true.
        arguments?.getSerializable(ARGS) as? Args ?: Args()
    }
    private val bus: EventBus by inject()
    private val toastUtils: ToastUtils by inject()
    /**
     * Lazy because requireActivity() throws unless the fragment is attached, so the first use must
     * happen while attached.
     */
    private val actionHelper: ActionHelper by lazy { ActionHelper_.getInstance_(requireActivity()) }
    private val imageLoaderBridge: ImageLoaderBridge by inject()

    private val reportPopupEventUseCase: ReportPopupEventUseCase by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRentConfirmationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The loading overlay is shown before loadPaymentData runs, so the view stays covered
        // until isLoading reports false.
        binding?.loading?.rootView?.visibility = View.VISIBLE

        binding?.close?.setOnClickListener {
            closeClicked()
        }

        binding?.cancel?.setOnClickListener {
            cancelClicked()
        }

        binding?.action?.setOnClickListener {
            onActionClicked()
        }

        binding?.paymentUpdateBtn?.setOnClickListener {
            crmErrorBtnClicked()
        }

        // No image is loaded when imageUrl is null.
        args.imageUrl?.let {
            imageLoaderBridge.fromRentProductUrl(it)
                .loadInto(binding?.rentBackgroundImage)
        }

        // The price is held in hundredths, so 1299 is shown as 12.99. The duration string is only
        // added when a duration is present.
        if (args.duration == null) {
            binding?.price?.text = ResProvider.getString(R.string.price_without_duration, args.price.toDouble() / 100)
        } else {
            binding?.price?.text = ResProvider.getString(R.string.price_for_format, args.price.toDouble() / 100)
            binding?.priceHourRent?.text = ResProvider.getString(R.string.for_hour_rent, args.duration?.toString() ?: "")
        }

        binding?.title?.text = args.productName
        binding?.inputEt?.setOnEditorActionListener(this)

        binding?.inputEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the input hides the CRM error block, so the error only shows until
                // the user types again.
                binding?.crmErrorLayout?.visibility = View.GONE
            }
        })

        rentConfirmationFragmentViewModel.loadPaymentData()

        rentConfirmationFragmentViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding?.loading?.rootView?.isVisible = isLoading
        }

        // PhoneNumberTooShort is rewritten as a RentError whose message is a localized text rather
        // than an error code. It matches no code in onRentErrorEvent, so it falls into the else
        // branch and is shown as a toast.
        rentConfirmationFragmentViewModel.rentProductEvent.observe(viewLifecycleOwner) { event ->
            return@observe when (event) {
                is RentProductEvent.ConfirmPurchase -> onConfirmPurchaseEvent()
                is RentProductEvent.RentError -> onRentErrorEvent(event)
                is RentProductEvent.NoPaymentMethodSelected -> noPaymentMethodSelected()
                is RentProductEvent.PhoneNumberTooShort -> onRentErrorEvent(RentProductEvent.RentError(ResProvider.getString(R.string.phone_number_too_short)))
                else -> {
                    // Any other event only dismisses the loading overlay.
                    binding?.loading?.rootView?.visibility = View.GONE
                }
            }
        }

        // Init leaves the layout as inflated. Each other state reconfigures the same inputEt and
        // description views, so a step must set every view it depends on.
        rentConfirmationFragmentViewModel.rentViewState.observe(viewLifecycleOwner) { state ->
            return@observe when (state) {
                is RentViewState.Init -> {}
                is RentViewState.PhoneFirstStep -> prepareMsisdnFirstStep(state)
                is RentViewState.DefaultWithPayment -> prepareDefaultStepWithPayment(state.paymentSystem)
                is RentViewState.DefaultWithoutPayment -> prepareDefaultStepWithoutPayment()
                is RentViewState.Pin -> setupViewWhenPin()
                is RentViewState.PhoneSecondStep -> prepareMsisdnSecondStep()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so a popup that is resumed again reports POPUP_SHOW again.
        reportShowClosePopupEvent(EventType.POPUP_SHOW)
    }

    override fun onDestroyView() {
        // This has to run before binding is cleared, because it needs inputEt.
        AndroidUtils.hideKeyboard(binding?.inputEt)

        // A close event is reported only when no button click has set ignoreCloseEventOnDismiss,
        // so a click is not also counted as a close.
        if (rentConfirmationFragmentViewModel.ignoreCloseEventOnDismiss.not()) {
            reportShowClosePopupEvent(EventType.POPUP_CLOSE)
        }

        binding = null
        super.onDestroyView()
    }

    /**
     * Both the close and cancel buttons report the CANCEL button type before removing the popup.
     */
    private fun closeClicked() {
        reportPopupClickEvent(ReportPopupEventUseCase.ButtonType.CANCEL)
        removeSelf()
    }

    private fun cancelClicked() {
        reportPopupClickEvent(ReportPopupEventUseCase.ButtonType.CANCEL)
        removeSelf()
    }

    /**
     * Missing views give empty strings, so onAction always receives two non-null values. The view
     * model decides which step the text belongs to.
     */
    private fun onActionClicked() {
        AndroidUtils.hideKeyboard(binding?.inputEt)
        val inputText = binding?.inputEt?.text?.toString() ?: ""
        val phoneCodeText = binding?.countryCodeInputEt?.text?.toString() ?: ""

        rentConfirmationFragmentViewModel.onAction(
            phoneNumberInput = inputText,
            countryCodeInput = phoneCodeText
        )
    }

    private fun onConfirmPurchaseEvent() {
        binding?.loading?.rootView?.visibility = View.GONE
        reportPopupClickEvent(ReportPopupEventUseCase.ButtonType.CONFIRM)
        // back() posts SuccessfulRentEvent and closes the popup before any navigation to the
        // product.
        back()
        // Opened from outside the product details: navigate to the rented product
        if (!args.openedFromDetails) {
            // The product id is appended to the deep link, so productId 0 from the default Args
            // would produce a link with id 0.
            actionHelper.follow("https://tvportal.example/deeplink/detail/vod/slug,${args.productId}")
        }
    }

    /**
     * The message is compared with fixed server error codes, and each known code maps to a
     * localized toast or a layout change.
     */
    private fun onRentErrorEvent(event: RentProductEvent.RentError) {
        when (event.message) {
            "SUBSCRIBER_PIN_BLANK" -> {
                binding?.loading?.rootView?.visibility = View.GONE
                toastUtils.displayShort(context, ResProvider.getString(R.string.subscriber_pin_blank))
            }

            "SUBSCRIBER_VERIFY_MSISDN_TOKEN_NOT_EXISTS" -> {
                binding?.loading?.rootView?.visibility = View.GONE
                toastUtils.displayShort(context, ResProvider.getString(R.string.sms_code_error))
            }

            "SUBSCRIBER_MSISDN_INVALID" -> {
                binding?.loading?.rootView?.visibility = View.GONE
                toastUtils.displayShort(context, ResProvider.getString(R.string.common_invalid_msisdn))
            }

            "CRM_ADD_TVOD_ERROR" -> {
                binding?.loading?.rootView?.visibility = View.GONE
                // The payment-method block is replaced by the CRM error block, whose button leads
                // to the payments page. Typing in the input hides the block again.
                binding?.defaultPaymentMethodLayout?.visibility = View.GONE
                binding?.crmErrorLayout?.visibility = View.VISIBLE
            }

            "GEOIP_FILTER_EU_AND_NOT_VERIFIED" -> {
                // The loading overlay is not hidden here. The dialog either opens the browser or
                // closes the popup through back().
                showRedirectDialog()
            }

            "GEOIP_FILTER_FAILED", "GEOIP_FILTER_OUTSIDE_EU_AND_EEA" -> {
                // Dismissing this dialog always closes the popup through back(). The popup type
                // and product name go to the dialog for its own reporting.
                toastUtils.showDialogWithDismissCallBack(
                    requireContext(),
                    viewLifecycleOwner.lifecycle,
                    ResProvider.getString(R.string.geoip_error),
                    object : ToastUtils.OnDismiss {
                        override fun dismiss() {
                            back()
                        }
                    },
                    ReportPopupEventUseCase.PopupType.CANT_WATCH_VIDEO_IN_YOUR_LOCATION,
                    extra = args.productName
                )
            }

            else -> {
                // Unknown messages are shown to the user word for word.
                binding?.loading?.rootView?.visibility = View.GONE
                toastUtils.displayShort(context, event.message)
            }
        }
    }
    /**
     * Uses a country-code field next to the main input. Its hint is the prefix supplied by the
     * state, and both fields use the phone input type.
     */
    private fun prepareMsisdnFirstStep(state: RentViewState.PhoneFirstStep) {
        binding?.countryCodeInputEt?.visibility = View.VISIBLE
        binding?.countryCodeInputEt?.hint = state.msisdnPrefix
        binding?.countryCodeInputEt?.inputType = InputType.TYPE_CLASS_PHONE
        binding?.pinDescription?.visibility = View.GONE
        val hint = ResProvider.getString(R.string.enter_phone_number)
        binding?.rentDescription?.text = ResProvider.getString(R.string.enter_phone_number)
        binding?.inputEt?.inputType = InputType.TYPE_CLASS_PHONE
        binding?.inputEt?.hint = hint
    }

    private fun prepareMsisdnSecondStep() {
        binding?.countryCodeInputEt?.visibility = View.GONE
        binding?.pinDescription?.visibility = View.GONE
        binding?.inputEt?.inputType = InputType.TYPE_CLASS_TEXT
        // Clears the phone number typed in the first step, so the SMS code field starts empty.
        binding?.inputEt?.setText("")
        val hint = ResProvider.getString(R.string.sms_code)
        binding?.rentDescription?.text = hint
        binding?.inputEt?.hint = hint
    }

    /**
     * There is no input here. The action button text asks the user to set a payment method, and
     * the PIN and payment blocks are hidden.
     */
    private fun prepareDefaultStepWithoutPayment() {
        val hintString = ResProvider.getString(R.string.no_payment_method)

        binding?.inputEt?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
                InputType.TYPE_CLASS_TEXT
        binding?.defaultPaymentMethodLayout?.visibility = View.GONE
        binding?.actionText?.setText(R.string.set_payment_method)
        binding?.rentDescription?.text = hintString
        binding?.inputEt?.visibility = View.GONE
        binding?.countryCodeInputEt?.visibility = View.GONE
        binding?.pinDescription?.visibility = View.GONE
    }

    /**
     * Also rebuilds the clickable PIN-change text, so it is ready whenever pinDescription is
     * shown.
     */
    private fun setupPaymentMethodLayout(paymentSystem: PaymentSystem) {
        binding?.defaultPaymentMethodLayout?.visibility = View.VISIBLE
        createPinChangeInformationWithLink()

        // PAYPAL and BRAINTREE share the PayPal text and icon with the second icon hidden. Every
        // other payment system shows card text with two card icons.
        when (paymentSystem) {
            PaymentSystem.PAYPAL, PaymentSystem.BRAINTREE -> {
                binding?.paymentMethodText?.text = ResProvider.getString(R.string.payment_method_paypal)
                binding?.paymentMethodImageOne?.setImageResource(R.drawable.paypal)
                binding?.paymentMethodImageTwo?.visibility = View.GONE
            }
            else -> {
                binding?.paymentMethodText?.text = ResProvider.getString(R.string.payment_method_card)
                binding?.paymentMethodImageOne?.setImageResource(R.drawable.visa)
                binding?.paymentMethodImageTwo?.setImageResource(R.drawable.mastercard)
            }
        }
    }

    private fun createPinChangeInformationWithLink() {
        val baseHint = ResProvider.getString(R.string.rent_change_pin_text)

        // Wraps the whole localized hint in a link to the account PIN page, drawn in the text_inv
        // colour.
        val customText = SpannableStringsUtils.createClickableLinkSpan(
            context = requireContext(),
            toSpan = baseHint,
            linkToFollow = URL_MY_ACCOUNT_PIN,
            color = ContextCompat.getColor(requireContext(), R.color.text_inv)
        )

        binding?.pinDescription?.setText(customText, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        binding?.pinDescription?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Unlike the payment step, this shows rentDescriptionPaymentInfo and pinDescription. The
     * password variation masks the typed PIN.
     */
    private fun setupViewWhenPin() {
        val hintString = ResProvider.getString(R.string.pin_code_info)

        binding?.inputEt?.visibility = View.VISIBLE
        binding?.inputEt?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
                InputType.TYPE_CLASS_TEXT
        binding?.rentDescription?.setText(hintString)
        binding?.inputEt?.hint = ResProvider.getString(R.string.enter_pin)
        binding?.actionText?.setText(ResProvider.getString(R.string.confirm))
        binding?.countryCodeInputEt?.visibility = View.GONE
        binding?.rentDescriptionPaymentInfo?.visibility = View.VISIBLE
        binding?.pinDescription?.visibility = View.VISIBLE
        createPinChangeInformationWithLink()
    }

    /**
     * Only yes opens the verification page in the browser and keeps the popup open. No and dismiss
     * both close it through back().
     */
    private fun showRedirectDialog() {
        val onYesNoClicked = object : ToastUtils.OnYesNoClicked {
            override fun dismiss() {
                back()
            }

            override fun no() {
                back()
            }

            override fun yes() {
                actionHelper.openBrowser("https://tvportal.example/subscriber/my-account#phone")
            }
        }

        toastUtils.showOkCancelDialog(
            context = requireContext(),
            lifecycle = viewLifecycleOwner.lifecycle,
            message = ResProvider.getString(R.string.geoip_verify_error),
            clicked = onYesNoClicked,
            useRedYes = false,
            ReportPopupEventUseCase.PopupType.GEO_IP_VERIFY_COUNTRY,
            extra = args.productName
        )
    }

    /**
     * The CRM error button and the NoPaymentMethodSelected event both open the payments page in
     * the account section.
     */
    private fun crmErrorBtnClicked() {
        actionHelper.follow(URL_MY_ACCOUNT_PAYMENTS)
    }

    /**
     * Sets up the same PIN entry as the Pin state, but hides rentDescriptionPaymentInfo and leaves
     * pinDescription as it was. It then shows the payment-method block for the given system.
     */
    private fun prepareDefaultStepWithPayment(paymentSystem: PaymentSystem) {
        val subscriberPinString =  ResProvider.getString(R.string.pin_code_info)

        binding?.inputEt?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        binding?.inputEt?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        binding?.rentDescription?.text = subscriberPinString
        binding?.inputEt?.hint = ResProvider.getString(R.string.enter_pin)
        binding?.actionText?.setText(ResProvider.getString(R.string.confirm))
        binding?.countryCodeInputEt?.visibility = View.GONE
        binding?.rentDescriptionPaymentInfo?.visibility = View.GONE

        setupPaymentMethodLayout(paymentSystem)
    }

    private fun noPaymentMethodSelected() {
        actionHelper.follow(URL_MY_ACCOUNT_PAYMENTS)
    }

    /**
     * Show and close reports are added to compositeDisposable, so they are tied to the base
     * fragment's disposal.
     */
    private fun reportShowClosePopupEvent(type: EventType) {
        reportPopupEventUseCase(
            eventType = type,
            popupType = ReportPopupEventUseCase.PopupType.TVOD,
            buttonType = null,
            screenName = ReportPopupEventUseCase.ViewName.TVOD_OFFER.viewName
        ).fireAndForget().addTo(compositeDisposable)
    }

    private fun reportPopupClickEvent(type: ReportPopupEventUseCase.ButtonType) {
        // Set before reporting, so a click always suppresses the close event that onDestroyView
        // would otherwise send.
        rentConfirmationFragmentViewModel.ignoreCloseEventOnDismiss = true

        reportPopupEventUseCase(
            eventType = EventType.POPUP_CLICK,
            popupType = ReportPopupEventUseCase.PopupType.TVOD,
            buttonType = type,
            screenName = ReportPopupEventUseCase.ViewName.TVOD_OFFER.viewName
        ).fireAndForget()
    }

    /**
     * Only the send action is consumed by returning true. Every other IME action returns false and
     * keeps its default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEND -> {
                onActionClicked()
                true
            }

            else -> false
        }
    }

    /**
     * Every path out through back() posts SuccessfulRentEvent, including error dialogs and
     * declined prompts, not only a confirmed purchase.
     */
    override fun back() {
        bus.post(SuccessfulRentEvent())
        AndroidUtils.hideKeyboard(binding?.inputEt)
        super.back()
    }

    @Suppress("ConstructorParameterNaming")
    data class Args @JvmOverloads constructor(
        val productId: Int = 0,
        val productName: String? = null,
        val phoneNumber: String? = null,
        val scheduleId: Int = 0,
        val duration: Int? = null,
        val price: Int = 0,
        val imageUrl: String? = null,
        val openedFromDetails: Boolean = true
    ) : Serializable

    /**
     * Carries no data. Listeners on the EventBus learn only that the popup closed through back().
     */
    class SuccessfulRentEvent

    companion object {
        const val ARGS = "args"
        const val URL_MY_ACCOUNT_PIN = "https://tvportal.example/subscriber/my-account#pin"
        const val URL_MY_ACCOUNT_PAYMENTS = "https://tvportal.example/subscriber/my-account#payments"

        @JvmStatic
        fun newInstance(args: Args) = RentConfirmationFragment().apply {
            arguments = bundleOf(ARGS to args)
        }
    }
}
