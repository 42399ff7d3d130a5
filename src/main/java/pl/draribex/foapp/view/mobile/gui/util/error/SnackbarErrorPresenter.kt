/*
 * Shows general errors in an indefinite Snackbar attached to a view that is held only weakly, so
 * setErrorDisplayView must be called before errors can appear. The base presenter gets the first
 * chance at each error. Otherwise ErrorTextProvider builds the text and any earlier Snackbar is
 * replaced. clearErrors dismisses whichever Snackbar is current.
 */
package pl.draribex.foapp.view.mobile.gui.util.error

import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.util.error.textprovider.ErrorTextProvider
import timber.log.Timber

class SnackbarErrorPresenter : BaseErrorPresenter() {

    /**
     * The current Snackbar, kept so that the next error or clearErrors can dismiss it.
     */
    @JvmField
    var snackbar: Snackbar? = null
    /**
     * Weak so that the presenter does not keep the view alive; get() gives null before a view is
     * set or after the view is collected.
     */
    @JvmField
    var errorDisplayViewRef: WeakReference<View?> = WeakReference(null)

    override fun showGeneralError(
        errorMessage: CharSequence?,
        e: Throwable?,
        tryAgainRunnable: Runnable?
    ): Boolean {
        if (super.showGeneralError(errorMessage, e, tryAgainRunnable)) return true
        val errorMessageWithInfo = ErrorTextProvider.get(e, errorMessage).singleLineMessageWithPostfixInfo
        Timber.w("showGeneralError(): $errorMessageWithInfo")

        val errorDisplayView = errorDisplayViewRef.get()
        if (errorDisplayView == null) {
            Timber.e("Cannot display error - errorDisplayView == null")
            return false
        }

        // Failures while building or showing the Snackbar are only logged, and the method still
        // reports true.
        runCatching {
            snackbar?.dismiss()
            snackbar =
                Snackbar.make(errorDisplayView, errorMessageWithInfo, Snackbar.LENGTH_INDEFINITE)
            if (tryAgainRunnable != null) {
                snackbar?.setAction(ResProvider.getString(R.string.try_again)) { tryAgainRunnable.run() }
                // With a retry action, tapping the Snackbar body dismisses it without retrying.
                snackbar?.view?.setOnClickListener { snackbar?.dismiss() }
            } else {
                snackbar?.setAction(R.string.dismiss) { snackbar?.dismiss() }
            }
            snackbar?.show()
        }.onFailure {
            Timber.e(it)
        }
        return true
    }

    override fun clearErrors() {
        snackbar?.dismiss()
    }

    override fun setErrorDisplayView(errorDisplayView: View) {
        errorDisplayViewRef = WeakReference(errorDisplayView)
    }
}
