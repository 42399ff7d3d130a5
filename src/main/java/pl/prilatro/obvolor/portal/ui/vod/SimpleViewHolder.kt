/*
 * Inflates the given layout into a new view without attaching it to the parent, sets the optional
 * click listener on the whole row, and looks up an optional view_all_text label.
 */
package pl.prilatro.obvolor.portal.ui.vod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import pl.prilatro.obvolor.portal.R

class SimpleViewHolder(@LayoutRes layoutRes: Int, parent: ViewGroup, private val onClickListener: View.OnClickListener? = null) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {
    init {
        itemView.setOnClickListener(onClickListener)
    }

    /**
     * The lookup yields null when the layout has no view_all_text view, so layouts without the
     * label still work; runCatching also maps any thrown exception to null.
     */
    val viewAllLabelTextView: TextView? = runCatching {
        itemView.findViewById<TextView>(R.id.view_all_text)
    }.getOrNull()
}
