/*
 * Shows exactly one row inflated from layoutRes, binds no data to it, and passes the optional
 * click listener to the holder it creates.
 */
package pl.prilatro.obvolor.portal.ui.vod

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class OneItemAdapter(
    @LayoutRes private val layoutRes: Int,
    private val onClickListener: View.OnClickListener? = null
) : RecyclerView.Adapter<SimpleViewHolder>() {
    /**
     * Using the layout id as the view type gives each layout its own type, so holders are reused
     * only for the same layout.
     */
    override fun getItemViewType(position: Int): Int =
            layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder =
        SimpleViewHolder(layoutRes, parent, onClickListener)

    /**
     * The row's content comes only from its layout, so there is nothing to bind here.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {}

    override fun getItemCount(): Int =
        1
}
