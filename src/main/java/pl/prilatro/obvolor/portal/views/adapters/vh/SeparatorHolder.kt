/*
 * Shows a menu separator whose optional caption is hidden when it has no text.
 */
package pl.prilatro.obvolor.portal.views.adapters.vh

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.prilatro.obvolor.portal.R

class SeparatorHolder(v: View) : RecyclerView.ViewHolder(v) {
    @JvmField
    val text: TextView

    init {
        text = v.findViewById(R.id.text)
    }

    fun setText(text: String?) {
        // Null or empty text hides the caption with GONE, so it takes no room in the separator.
        if (TextUtils.isEmpty(text)) {
            this.text.visibility = View.GONE
        } else {
            this.text.text = text
            this.text.visibility = View.VISIBLE
        }
    }
}
