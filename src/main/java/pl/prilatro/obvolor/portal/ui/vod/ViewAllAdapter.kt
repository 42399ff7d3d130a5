/*
 * Adds a label and a fixed size to the one-row adapter. The size is applied both when the holder
 * is created and on each bind, so a size changed after creation takes effect on the next bind.
 */
package pl.prilatro.obvolor.portal.ui.vod

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Adapter displaying "View all" generated item depends on given layout
 */
class ViewAllAdapter(listener: View.OnClickListener? = null,
                     @LayoutRes layoutRes: Int,
                     val viewAllLabel: String?) : OneItemAdapter(layoutRes, listener) {
    /**
     * Null keeps the layout's own dimension; a value replaces the matching layoutParams field.
     */
    var itemWidth: Int? = null
    var itemHeight: Int? = null

    private fun resizeItem(holder: RecyclerView.ViewHolder) {
        // Each dimension is applied on its own, so setting only itemWidth keeps the inflated
        // height.
        if (itemWidth != null || itemHeight != null) {
            holder.itemView.layoutParams.also {
                Timber.d("it.width(${it.width}) = width($itemWidth) | it.height(${it.height}) = height($itemHeight)")
                itemWidth?.let { width -> it.width = width }
                itemHeight?.let { height -> it.height = height }
                // Assigning layoutParams back makes the view request a new layout with the changed
                // size.
                holder.itemView.layoutParams = it
            }
        }
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A null label, or a layout without the label view, keeps the layout's own text.
        viewAllLabel?.let { holder.viewAllLabelTextView?.text = it }
        resizeItem(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        resizeItem(holder)
        return holder
    }


}
