/*
 * Asks the user to confirm or cancel a mobile-data warning, with the layout, buttons and injected
 * beans wired by the AndroidAnnotations processor. Accepting runs the caller-supplied
 * onSuccessRunnable, while both buttons close the dialog. The show, close and button-click
 * analytics events go through base-class helpers, each tagged WARNING_MOBILE_NETWORK_DATA and
 * productTitle.
 */
package pl.prilatro.obvolor.portal.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import kotlin.jvm.JvmField
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.DataBound
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.androidannotations.annotations.ViewById
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.utils.Strings

@EFragment(R.layout.warning_mobile_network_data_dialog)
@DataBound
open class WarningMobileNetworkDataDialog : BaseDialogFragment() {

    @Bean
    @JvmField
    final var client : IxdaDorClient? = null

    /**
     * Passed unchanged into every analytics report, and null if the caller never supplied it.
     */
    @FragmentArg
    @JvmField
    final var productTitle : String? = null

    @ViewById(R.id.not_accepted_button)
    @JvmField
    final var notAcceptButton: Button? = null

    @ViewById(R.id.accepted_button)
    @JvmField
    final var acceptButton: Button? = null

    @Bean
    @JvmField
    final var strings: Strings? = null

    @ViewById(R.id.description)
    @JvmField
    final var description: TextView? = null

    @Bean
    @JvmField
    final var offlineCache: OfflineCache? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.TvPlayCarbonDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        reportCloseEvent(ReportPopupEventUseCase.PopupType.WARNING_MOBILE_NETWORK_DATA, productTitle)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        // Reported on every resume, but onPause dismisses the dialog, so each show pairs with one
        // close event.
        reportShowEvent(ReportPopupEventUseCase.PopupType.WARNING_MOBILE_NETWORK_DATA, productTitle)
        super.onResume()
    }

    // The dialog does not survive the screen going to the background
    override fun onPause() {
        dismiss()
        super.onPause()
    }

    @Click(R.id.accepted_button)
    fun onAccept(){
        // Runs before reporting and dismissing. If it is null, accepting still reports DOWNLOAD
        // and closes the dialog.
        onSuccessRunnable?.run()
        reportButtonClickEvent(ReportPopupEventUseCase.PopupType.WARNING_MOBILE_NETWORK_DATA, productTitle, ReportPopupEventUseCase.ButtonType.DOWNLOAD)
        dismiss()
    }

    @Click(R.id.not_accepted_button)
    fun onNotAccept(){
        reportButtonClickEvent(ReportPopupEventUseCase.PopupType.WARNING_MOBILE_NETWORK_DATA, productTitle, ReportPopupEventUseCase.ButtonType.CANCEL)
        dismiss()
    }

    /**
     * The caller must assign this on the instance, because it is a plain field and not a fragment
     * argument.
     */
    var onSuccessRunnable : Runnable? = null
}
