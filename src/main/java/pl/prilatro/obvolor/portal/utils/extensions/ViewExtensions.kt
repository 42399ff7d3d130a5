/*
 * View helpers: one returns the support fragment manager only when the view's context is a
 * FragmentActivity, and null otherwise; the other selects a spinner option.
 */
package pl.prilatro.obvolor.portal.utils.extensions

import android.view.View
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun View.getFragmentManager(): FragmentManager? {
    val context = this.context

    if (context is FragmentActivity) {
        return context.supportFragmentManager
    }

    return null
}

fun <T> Spinner.setSelectedOptionIfExist(
    selectedOption: T?,
    options: List<T>
) {
    selectedOption ?: return
    val selectedOptionIdx = options.indexOf(selectedOption)
    // A null value or an option not in the list leaves the spinner unchanged, and an already
    // selected index is not set again.
    if (selectedOptionIdx != -1 && this.selectedItemPosition != selectedOptionIdx) {
        this.setSelection(selectedOptionIdx, false)
    }
}
