package pl.draribex.foapp.view.mobile.gui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import pl.draribex.foapp.view.mobile.gui.dialog.ProgressDialog
import pl.draribex.foapp.view.mobile.gui.util.error.ErrorPresenter
import pl.draribex.foapp.view.mobile.gui.util.error.SnackbarErrorPresenter

/**
 * Simple fragment with disposable object.
 * This is passed along with [addTo] method.
 */
abstract class BaseFragment(
    @LayoutRes layoutId: Int = 0
) : Fragment(layoutId), ErrorPresenter by SnackbarErrorPresenter() {

    internal val disposables = CompositeDisposable()
    private var progressDialog: ProgressDialog? = null

    private val showProgressDialogRunnable = Runnable {
        activity?.let { progressDialog = ProgressDialog.show(it) }
    }

    override fun onDestroyView() {
        // clear() rather than dispose(), because the same fragment can create a new view and add
        // subscriptions again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        clearErrors()
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        hideProgressDialog()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        onShown()
    }

    override fun onStop() {
        super.onStop()
        onHidden()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setErrorDisplayView((view))
    }

    /**
     * Hide Progress Dialog. It also cancels to show it if is it was planned and it never showed.
     */
    fun hideProgressDialog() {
        // Removing the pending runnable first stops a dialog from appearing after it was hidden.
        view?.removeCallbacks(showProgressDialogRunnable)
        progressDialog?.dismiss()
        progressDialog = null
    }

    open fun onHidden() {}

    open fun onShown() {}

    /**
     * Show Progress Dialog after a short delay.
     */
    fun showProgressDialog() {
        // Nothing is posted when there is no view; the 200 ms delay lets hideProgressDialog cancel
        // it, so quick work never flashes a dialog.
        view?.postDelayed(showProgressDialogRunnable, 200)
    }
}
