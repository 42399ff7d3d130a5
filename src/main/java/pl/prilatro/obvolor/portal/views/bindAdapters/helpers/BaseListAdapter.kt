/*
 * Gives ListAdapter subclasses DiffUtil-driven list updates plus a helper that estimates a text
 * container's height from one measured sample line.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters.helpers

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    // Measures a single sample text line and scales it by the requested line count
    fun calculateContainerSize(context: Context, lineCount: Int = 3) : Int {
        val  dummy = TextView(context).apply {
            text = "Text"
            textSize = 14f
            includeFontPadding = true
            setPadding(0, 2, 0, 2)
        }
        // Width is capped at the screen width and height is left unconstrained, so measuredHeight
        // is one line's natural height including its 2px padding.
        dummy.measure(
            View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The padding is multiplied too, so a 20px line gives 60 with the default lineCount of 3.
        return dummy.measuredHeight * lineCount
    }
}
