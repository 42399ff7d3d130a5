/*
 * Pushes a bound list of renderable items into a RecyclerView's adapter for the listItems
 * attribute. A null list is ignored. The adapter must already be set on the view, because a
 * missing or unrecognised adapter only logs and drops the items.
 */
package pl.draribex.foapp.view.mobile.gui.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.draribex.foapp.apputils.recyclerview.EnumRenderableListItem
import pl.draribex.foapp.apputils.recyclerview.RenderableListItem
import pl.draribex.foapp.apputils.recyclerview.adapter.ClassRendererAdapter
import pl.draribex.foapp.apputils.recyclerview.adapter.EnumRendererAdapter
import timber.log.Timber

object RecyclerViewBinding {

    @JvmStatic
    @BindingAdapter("listItems")
    fun bindList(
        view: RecyclerView,
        items: List<RenderableListItem>?
    ) {

        if (items == null) return

        when (val adapter = view.adapter) {

            is EnumRendererAdapter<*, *> -> {
                // These casts are unchecked because of type erasure. Every item must really be an
                // EnumRenderableListItem for this adapter, or a failure shows up later when items
                // are read.
                @Suppress("UNCHECKED_CAST")
                val listItemAdapter =
                    adapter as EnumRendererAdapter<*, EnumRenderableListItem<*>>
                @Suppress("UNCHECKED_CAST")
                listItemAdapter.submitList(items.toList() as List<EnumRenderableListItem<*>>)
            }

            is ClassRendererAdapter<*> -> {
                @Suppress("UNCHECKED_CAST")
                val listItemAdapter = adapter as ClassRendererAdapter<RenderableListItem>

                // toList() gives the adapter a new list instance instead of the caller's list.
                listItemAdapter.submitList(items.toList())
            }

            else -> Timber.d("no adapter found")
        }
    }
}
