/*
 * Shows a dialog that offers a product upgrade, takes a PIN to confirm it, and reports popup
 * analytics for its display, button clicks, errors and close. The companion puts the product id
 * and slug into the arguments, and the view model is built from those arguments. The view model
 * then drives the screen through LiveData: a UI model fills in the offer, an error event shows
 * either an inline PIN error or an error panel, and the dismiss and purchase-complete events close
 * the dialog. All observers are registered in onViewCreated before viewModel.initialize() is
 * called.
 */
package pl.prilatro.obvolor.portal.fragments.upsell

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.exception.NetworkException
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.view.mobile.gui.util.error.textprovider.exception.NetworkExceptionUiMapper
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.UpsellDialogBinding
import pl.prilatro.obvolor.portal.fragments.BaseDialogFragment
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.html.updateHtmlAboutUrl

class UpsellDialogFragment : BaseDialogFragment() {

    companion object {
        const val PURCHASE_COMPLETE_RESULT = "PURCHASE_COMPLETE_RESULT"

        const val UPSELL_DIALOG_TAG = "UPSELL_DIALOG_TAG"

        const val UPSELL_DIALOG_PRODUCT_ID_KEY = "UPSELL_DIALOG_PRODUCT_ID_KEY"
        const val UPSELL_DIALOG_PRODUCT_SLUG_KEY = "UPSELL_DIALOG_PRODUCT_SLUG_KEY"


        /**
         * Returns nothing. It builds the dialog, shows it under UPSELL_DIALOG_TAG and reports the
         * show event in one step, and a null manager makes the whole call a no-op. A null slug is
         * stored as an empty string, so the view model receives "" rather than null for it.
         */
        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager?, productToPurchase: Product) {
            fragmentManager ?: return

            val fragment = UpsellDialogFragment().apply {
                arguments = bundleOf(
                    UPSELL_DIALOG_PRODUCT_ID_KEY to productToPurchase.id,
                    UPSELL_DIALOG_PRODUCT_SLUG_KEY to (productToPurchase.slug ?: "")
                )
            }
            fragment.show(fragmentManager, UPSELL_DIALOG_TAG)

            fragment.reportShowEvent(
                popupType = ReportPopupEventUseCase.PopupType.UPSELL,
                objectId = ReportPopupEventUseCase.ViewName.UPSELL_OFFER.viewName
            )
        }
    }

    /**
     * This is resolved lazily on first access. A missing id falls back to 0, and if arguments are
     * null, both parameters are null.
     */
    private val viewModel: UpsellDialogViewModel by viewModel {
        parametersOf(
            arguments?.getInt(UPSELL_DIALOG_PRODUCT_ID_KEY, 0),
            arguments?.getString(UPSELL_DIALOG_PRODUCT_SLUG_KEY)
        )
    }
    private var binding by autoCleared<UpsellDialogBinding>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = UpsellDialogBinding.inflate(inflater, container, false)

        with(binding) {
            changePlanButton.setOnClickListener {
                reportButtonClickEvent(
                    popupType = ReportPopupEventUseCase.PopupType.UPSELL,
                    objectId = ReportPopupEventUseCase.ViewName.UPSELL_OFFER.viewName,
                    buttonType = ReportPopupEventUseCase.ButtonType.SUBSCRIBE
                )
                // The spinner is shown before the asynchronous PIN check. It is hidden again by
                // the errorEvent observer or by the next setUpView call.
                progress.visibility = View.VISIBLE
                viewModel.verifyPin(pinInput.text.toString())
            }
            cancelButton.setOnClickListener {
                dismiss()
            }
            errorDialog.errorCloseButton.setOnClickListener {
                reportButtonClickEvent(
                    popupType = ReportPopupEventUseCase.PopupType.UPSELL,
                    objectId = ReportPopupEventUseCase.ViewName.UPSELL_ERROR.viewName,
                    buttonType = ReportPopupEventUseCase.ButtonType.CLOSE
                )
                // The panel is hidden here first. Whether the dialog also closes is left to the
                // view model, which decides based on whether an offer model was ever loaded.
                errorDialog.errorContainer.visibility = View.GONE
                viewModel.closeUpsellIfNoUiModel()
            }
        }
        return binding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal that follows a completed purchase is not logged as a close. Cancel, back
        // press and view-model-driven dismissals are logged.
        if (!viewModel.isPurchaseCompleted) {
            reportCloseEvent(
                popupType = ReportPopupEventUseCase.PopupType.UPSELL,
                objectId = ReportPopupEventUseCase.ViewName.UPSELL_OFFER.viewName
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.upsellUiModel.observe(viewLifecycleOwner) {
            setUpView(it)
        }

        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.purchaseCompleteEvent.observe(viewLifecycleOwner) {
            // The empty bundle carries no data. Listeners on the parent manager react to the
            // PURCHASE_COMPLETE_RESULT key alone, and the result is set before dismiss() so it is
            // delivered.
            parentFragmentManager.setFragmentResult(PURCHASE_COMPLETE_RESULT, bundleOf())
            dismiss()
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            with(binding) {
                progress.visibility = View.GONE

                when {
                    // This branch must stay above the general NetworkException branch. Otherwise
                    // an invalid PIN would open the error panel instead of the inline PIN error.
                    // It leaves the error panel's visibility untouched.
                    it is NetworkException &&
                        it.errorType == NetworkException.ErrorType.SUBSCRIBER_INVALID_PIN -> {

                        pinError.visibility = View.VISIBLE
                    }

                    // Any other network error counts as an upsell error screen for analytics. Its
                    // text comes from the shared exception mapper.
                    it is NetworkException -> {
                        // Upsell error
                        reportShowEvent(
                            popupType = ReportPopupEventUseCase.PopupType.UPSELL,
                            objectId = ReportPopupEventUseCase.ViewName.UPSELL_ERROR.viewName
                        )
                        pinError.visibility = View.GONE
                        errorDialog.errorContainer.visibility = View.VISIBLE
                        errorDialog.errorDescription.text = getErrorMessage(it)
                    }

                    else -> {
                        // Non-network errors show the raw exception message. A null message leaves
                        // the description empty.
                        pinError.visibility = View.GONE
                        errorDialog.errorContainer.visibility = View.VISIBLE
                        errorDialog.errorDescription.text = it.message
                    }
                }
            }
        }
        viewModel.initialize()
    }

    private fun setUpPinDescription() {
        // The resource text is HTML. It goes through updateHtmlAboutUrl with the account page URL
        // and is then parsed in compact mode, so its links render as clickable spans.
        val url = ResProvider.getString(R.string.upsell_popup_pin_description)

        updateHtmlAboutUrl(url,
            "https://portal.example/subscriber/my-account"
        ).let { txt ->
            binding.pinDescription.apply {
                text = HtmlCompat.fromHtml(txt, HtmlCompat.FROM_HTML_MODE_COMPACT)
                // Set link color
                setLinkTextColor(getColor(requireContext(), R.color.white))
                // This is needed to make the hyperlink clickable
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun setUpPlansInfo(otherPlansInfoStr: String) {
        // This follows the same HTML and link pipeline as the PIN description, but uses text
        // supplied by the UI model.
        updateHtmlAboutUrl(otherPlansInfoStr,
            "https://portal.example/subscriber/my-account"
        ).let { txt ->
            binding.plansInfo.apply {
                text = HtmlCompat.fromHtml(txt, HtmlCompat.FROM_HTML_MODE_COMPACT)
                // Set link color
                setLinkTextColor(getColor(requireContext(), R.color.white))
                // This is needed to make the hyperlink clickable
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun setUpView(uiModel: UpsellUiModel) {
        with(binding) {
            // The layout's data binding reads this model for the texts. The code below only
            // adjusts visibility, colours and link handling.
            this.uiModel = uiModel

            // Price view
            if (uiModel.upsell.isPromotion) {
                price.apply {
                    setTextColor(getColor(requireContext(), R.color.red))
                }
                originalPrice.apply {
                    visibility = View.VISIBLE
                    // Strike-through is added only when the promotion also has promo text. A
                    // promotion with empty promo text shows the original price without
                    // strike-through.
                    paintFlags = if (uiModel.promoText.isNotEmpty()) {
                        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        paintFlags
                    }
                }
            } else {
                originalPrice.visibility = View.GONE
            }

            // Consent text
            consent.setLinkTextColor(getColor(requireContext(), R.color.white))
            consent.movementMethod = LinkMovementMethod.getInstance()

            // Promo text
            promoInfo.visibility = if (uiModel.promoText.isNotEmpty()) View.VISIBLE else View.GONE

            // The content is revealed and the spinner hidden only once an offer model arrives.
            // Until then, only the progress state is visible.
            upsellContent.visibility = View.VISIBLE
            progress.visibility = View.GONE
            // This depends on the model's flag alone, so each new model re-evaluates it.
            productNameBottom.visibility = if (uiModel.isProductNameBottomVisible) View.VISIBLE else View.GONE

            // Other plans info text
            setUpPlansInfo(uiModel.otherPlansInfo)
            setUpPinDescription()
        }
    }


    /**
     * The mapper returns a pair, and only its first element is used. If that element is null, the
     * result is an empty string, so the error description is cleared rather than showing "null".
     */
    private fun getErrorMessage(error: NetworkException): String {
        val errorMessage = NetworkExceptionUiMapper.toErrorMessage(error).first

        return errorMessage?.toString().orEmpty()
    }
}
