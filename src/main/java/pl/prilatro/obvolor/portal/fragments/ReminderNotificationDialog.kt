/*
 * Shows a reminder-notification dialog whose single button closes it, and reports its shown,
 * button and close events to popup analytics. A button press logs a CLOSE click and then dismisses
 * the dialog. That dismissal reaches onDismiss, which logs the close event as well.
 */
package pl.prilatro.obvolor.portal.fragments

import android.content.DialogInterface
import android.os.Bundle

import org.androidannotations.annotations.Click
import org.androidannotations.annotations.DataBound
import org.androidannotations.annotations.EFragment

import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.prilatro.obvolor.portal.R

@DataBound
@EFragment(R.layout.reminder_notification_dialog)
open class ReminderNotificationDialog : BaseDialogFragment() {

    /**
     * Bound to the close button despite the method's name.
     */
    @Click(R.id.close_button)
    fun onAccept() {
        reportButtonClickEvent(
            ReportPopupEventUseCase.PopupType.REMINDERS_NOTIFICATION,
            buttonType = ReportPopupEventUseCase.ButtonType.CLOSE
        )
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL keeps the dialog's title area.
        setStyle(STYLE_NORMAL, R.style.TvPlayCarbonDialog)
    }

    override fun onResume() {
        // Fires on each resume, not only on first display.
        reportShowEvent(ReportPopupEventUseCase.PopupType.REMINDERS_NOTIFICATION)
        super.onResume()
    }

    override fun onDismiss(dialog: DialogInterface) {
        reportCloseEvent(ReportPopupEventUseCase.PopupType.REMINDERS_NOTIFICATION)
        super.onDismiss(dialog)
    }
}
