package pl.draribex.foapp.apputils.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares list items of mixed classes with the callback each item gives for its own class.
 */
class DefaultDiffCallback : DiffUtil.ItemCallback<RenderableListItem>() {

    @Suppress("UNCHECKED_CAST")
    private val RenderableListItem.callback
        get() = itemCallback as DiffUtil.ItemCallback<RenderableListItem>

    override fun areItemsTheSame(oldItem: RenderableListItem, newItem: RenderableListItem): Boolean =
        oldItem::class == newItem::class && newItem.callback.areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: RenderableListItem, newItem: RenderableListItem): Boolean =
        newItem.callback.areContentsTheSame(oldItem, newItem)
}
