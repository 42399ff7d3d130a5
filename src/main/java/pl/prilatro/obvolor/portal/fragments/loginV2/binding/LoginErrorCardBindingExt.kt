/*
 * Reveals the login error card and fills its text view with the given message.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.binding

import android.view.View
import pl.prilatro.obvolor.portal.databinding.LoginErrorCardBinding

fun LoginErrorCardBinding.showWithError(errorMessage: String) {
    root.visibility = View.VISIBLE
    errorTextView.text = errorMessage
}
