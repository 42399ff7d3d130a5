/*
 * Defines the error presenter contract around one CharSequence-based showGeneralError that
 * implementers supply. The default overloads either resolve a string resource or pass only a
 * throwable into that method.
 */
package pl.draribex.foapp.view.mobile.gui.util.error

import android.view.View
import androidx.annotation.StringRes
import pl.draribex.foapp.app.ResProvider

interface ErrorPresenter {

    fun showGeneralError(sequence: CharSequence? = null, e: Throwable? = null, onAttentionRequested: Runnable? = null): Boolean

    fun showGeneralError(@StringRes message: Int, e: Throwable? = null, onAttentionRequested: Runnable? = null): Boolean {
        return showGeneralError(ResProvider.getString(message), e, onAttentionRequested)
    }

    fun showGeneralError(e: Throwable? = null): Boolean {
        // The cast selects the CharSequence overload over the Int resource one.
        return showGeneralError(sequence = null as CharSequence?, e = e)
    }

    fun setErrorDisplayView(view: View)

    fun clearErrors()
}
