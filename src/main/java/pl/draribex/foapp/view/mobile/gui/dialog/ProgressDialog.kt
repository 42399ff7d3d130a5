/*
 * Shows a blocking progress popup from the progress_dialog layout. Back press closes it only when
 * isCancellable is set, and onCancelCallback runs after every dismissal.
 */
package pl.draribex.foapp.view.mobile.gui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import pl.draribex.foapp.view.mobile.R

class ProgressDialog(
    private val isCancellable: Boolean = false,
    private val onCancelCallback: (() -> Any)? = null
) : DialogFragment(R.layout.progress_dialog) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), R.style.ProgressDialog) {
            @Suppress("DEPRECATION")
            override fun onBackPressed() {
                if (isCancellable) {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * The callback runs on any dismissal, not only on a back-press cancel, so it also fires when
     * code calls dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCancelCallback?.invoke()
    }

    companion object {
        @SuppressLint("CommitTransaction")
        fun show(activity: FragmentActivity): ProgressDialog {
            // Built with the defaults: back press cannot close it and there is no callback.
            return ProgressDialog()
                .also { it.show(activity.supportFragmentManager, null) }
        }
    }
}
