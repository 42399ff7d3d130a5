/*
 * Both helpers get the InputMethodManager from the view's context; hiding uses the view's window
 * token, showing targets the view itself, with zero flags.
 */
package pl.draribex.foapp.apputils.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun hideKeyboard(windowView: View) {
    (windowView.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowView.windowToken, 0)
}

fun showKeyboard(inputView: View) {
    (inputView.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(inputView, 0)
}
