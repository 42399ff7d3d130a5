/*
 * Sets and shows non-empty text; empty text hides the view as GONE, so it takes no space.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters.helpers

import android.view.View
import android.widget.TextView

fun TextView.showIfNotEmpty(targetText: String) {
    if (targetText.isNotEmpty()) {
        text = targetText
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}
