/*
 * Shows a dialog explaining why the phone-state permission is needed and reports its shown, button
 * and close events to popup analytics. Accepting records an OK click and dismisses the dialog,
 * then asks the system for the phone-state and fine-location permissions. The dismissal also
 * triggers the close report in onDismiss, so an accept yields both a click and a close event.
 */
package pl.prilatro.obvolor.portal.fragments

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle

import androidx.core.app.ActivityCompat

import org.androidannotations.annotations.Click
import org.androidannotations.annotations.DataBound
import org.androidannotations.annotations.EFragment

import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.prilatro.obvolor.portal.R

@DataBound
@EFragment(R.layout.read_phone_state_permission_purpose_dialog)
open class ReadPhoneStatePermissionPurposeDialog : BaseDialogFragment() {

    @Click(R.id.accepted_button)
    fun onAccept() {
        reportButtonClickEvent(
            ReportPopupEventUseCase.PopupType.READ_PHONE_STATE,
            buttonType = ReportPopupEventUseCase.ButtonType.OK
        )
        dismiss()
        // Request code 0 is what the activity's permission-result callback will receive for this
        // request.
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            0
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style applies before the dialog is built; STYLE_NO_TITLE drops
        // the title area.
        setStyle(STYLE_NO_TITLE, R.style.TvPlayCarbonDialog)
    }

    override fun onResume() {
        // Runs on every resume, so a dialog brought back to the foreground reports a show event
        // again.
        reportShowEvent(ReportPopupEventUseCase.PopupType.READ_PHONE_STATE)
        super.onResume()
    }

    override fun onDismiss(dialog: DialogInterface) {
        reportCloseEvent(ReportPopupEventUseCase.PopupType.READ_PHONE_STATE)
        super.onDismiss(dialog)
    }
}
