/*
 * Shows an error popup built from a Throwable. The companion show logs the error, maps it through
 * ErrorTextProvider to an ErrorUiModel and passes it, with the finish flag, as view config
 * arguments. onViewCreated fills the views. On each exit path (back press, dismiss button,
 * dismissal) the dialog either finishes the host activity or only closes itself, depending on
 * finishActivityOnDismiss. Popup analytics are reported on show, on close and on the OK click, and
 * ignoreCloseEventOnDialogDismiss keeps the button path from also reporting a close.
 */
package pl.draribex.foapp.view.mobile.gui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import org.threeten.bp.format.DateTimeFormatter
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.ViewConfig
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.databinding.ErrorDialogBinding
import pl.draribex.foapp.view.mobile.gui.util.error.ErrorUiModel
import pl.draribex.foapp.view.mobile.gui.util.error.textprovider.ErrorTextProvider
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import android.content.DialogInterface

class ErrorDialog : BaseDialogFragment<ErrorDialog.ErrorDialogViewConfig>() {
    var binding: ErrorDialogBinding by autoCleared()

    /**
     * The model's error type, sent as the view name with the show and close analytics events.
     */
    val viewName: String?
        get() = viewConfig.errorUiModel.errorType

    @Parcelize
    data class ErrorDialogViewConfig(
        val errorUiModel: ErrorUiModel,
        val finishActivityOnDismiss: Boolean = true
    ) : ViewConfig()

    override fun onCreateDialog(savedInstanceState: Bundle?): BaseDialog {
        return object : BaseDialog(requireContext(), R.style.ErrorDialog, true) {
            override fun onBackPressed() {
                // When the config asks for it, back press ends the whole activity; otherwise the
                // default handling closes only the dialog.
                if (viewConfig.finishActivityOnDismiss) {
                    activity?.finish()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ErrorDialogBinding.inflate(inflater, container, false)
        reportShowEvent(ReportPopupEventUseCase.PopupType.ERROR_INFO, viewName)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (viewConfig.finishActivityOnDismiss) {
            activity?.finish()
        } else {
            super.onDismiss(dialog)
        }
        // The dismiss button reports its own click event instead of a close event
        if (!ignoreCloseEventOnDialogDismiss) {
            reportCloseEvent(ReportPopupEventUseCase.PopupType.ERROR_INFO, viewName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            val errorUiModel = viewConfig.errorUiModel
            errorTitle.text = errorUiModel.titleOrDefault
            errorSubtitle.text = errorUiModel.subtitle
            // The subtitle and code rows are hidden when their text is blank, so empty values
            // leave no gap.
            errorSubtitle.isVisible = errorSubtitle.text.isNotBlank()
            // A blank errorInfo gives null text, which the visibility check below treats as blank,
            // so the row is hidden.
            errorCode.text = errorUiModel.errorInfo.takeIf { it.isNotBlank() }?.let {
                ResProvider.getString(R.string.error_code_label, it)
            }
            errorCode.isVisible = errorCode.text.isNotBlank()
            // Nanoseconds are zeroed so the shown time ends at whole seconds, and the 'T'
            // separator becomes a space, e.g. "...T12:30:05+01:00" becomes "... 12:30:05+01:00".
            val time = ServerTime.asZonedDateTime().toOffsetDateTime().withNano(0)
            errorTime.text = DateTimeFormatter.ISO_ZONED_DATE_TIME.format(time)
                .replace("T", " ")
            dismissButton.setOnClickListener {
                // Set before closing so that the onDismiss which follows skips the close event and
                // only the OK click is reported.
                ignoreCloseEventOnDialogDismiss = true
                if (viewConfig.finishActivityOnDismiss) {
                    activity?.finish()
                } else {
                    dismiss()
                }
                reportButtonClickEvent(
                    ReportPopupEventUseCase.PopupType.ERROR_INFO,
                    viewConfig.errorUiModel.errorType,
                    ReportPopupEventUseCase.ButtonType.OK
                )
            }
        }
    }

    companion object {
        fun show(activity: FragmentActivity, error: Throwable, finishActivityOnDismiss: Boolean = true) {
            Timber.w(error, "Throwable passed to ErrorDialog")
            val errorViewState = ErrorTextProvider.get(error)
            ErrorDialog().apply { appendArgs(ErrorDialogViewConfig(errorViewState, finishActivityOnDismiss)) }
                .show(activity.supportFragmentManager, "ErrorDialog")
        }
    }
}
