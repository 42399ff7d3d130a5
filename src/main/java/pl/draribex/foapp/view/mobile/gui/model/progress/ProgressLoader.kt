/*
 * A single loading row for RecyclerView lists, diffed through one callback that all instances
 * share.
 */
package pl.draribex.foapp.view.mobile.gui.model.progress

import androidx.recyclerview.widget.DiffUtil
import pl.draribex.foapp.apputils.recyclerview.RenderableListItem

/**
 * The loading row of a list, shown while its items are fetched.
 */
class ProgressLoader : RenderableListItem {

    /**
     * Every instance returns the same callback from the companion.
     */
    override val itemCallback: DiffUtil.ItemCallback<out RenderableListItem>
        get() = DIFF_CALLBACK

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProgressLoader>() {
            // Any two loaders count as the same row with the same content, so DiffUtil keeps the
            // row rather than removing and re-inserting it.
            override fun areItemsTheSame(oldItem: ProgressLoader, newItem: ProgressLoader) = true

            override fun areContentsTheSame(oldItem: ProgressLoader, newItem: ProgressLoader) = true
        }
    }
}
