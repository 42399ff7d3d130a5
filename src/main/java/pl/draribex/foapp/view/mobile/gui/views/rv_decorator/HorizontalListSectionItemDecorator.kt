package pl.draribex.foapp.view.mobile.gui.views.rv_decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal row: the edge space before the first item and after the last one, half
 * of the gap on each inner side (in dp, scaled by the screen density).
 */
class HorizontalListSectionItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = parent.resources.displayMetrics.density
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val halfGap = (GAP_DP * density / 2).toInt()
        val edge = (EDGE_DP * density).toInt()
        outRect.left = if (position == 0) edge else halfGap
        outRect.right = if (position == last) edge else halfGap
    }

    private companion object {
        const val EDGE_DP = 16
        const val GAP_DP = 8
    }
}
