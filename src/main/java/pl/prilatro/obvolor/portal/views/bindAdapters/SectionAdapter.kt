/*
 * Shows a list of SectionUi rows, each with a title and a nested RecyclerView holding a
 * MultiTypeAdapter of products. onCreateViewHolder builds the nested adapter once per row, sizes
 * it from the item size resolver and wires in the shared click listener. onBindViewHolder then
 * only replaces the title and hands the section's items to that adapter.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver_

class SectionAdapter(context: Context, val productClickListener: ProductClickListener) :
        ListAdapter<SectionUi, RecyclerView.ViewHolder>(SectionUi.diffUtilCallback) {

    /**
     * Every nested recycler made in onCreateViewHolder uses this pool, so child views recycled in
     * one row can be reused by another.
     */
    val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Built on first use, after which the same resolver measures every row.
     */
    val itemSizeResolver: ItemSizeResolver_ by lazy { ItemSizeResolver_(context) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.fragment_schedule_day_row, parent, false)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
            recycler.setRecycledViewPool(viewPool)
        // Run once per created row, not per bind, so all later binds of this holder keep this
        // width and height.
        val itemSizeResolverResult =
            itemSizeResolver.calculateMetricsAndUpdateDecorations(recycler, ItemSizeResolver.Type.SectionList)
        val adapter = MultiTypeAdapter()
        adapter.setupClickListener(productClickListener)
        adapter.setupSize(itemSizeResolverResult.width, itemSizeResolverResult.height)
        recycler.adapter = adapter
        // The holder has no fields, so onBindViewHolder looks views up through itemView on each
        // bind.
        return object : RecyclerView.ViewHolder(view) {

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.itemView) {
            val title = findViewById<TextView>(R.id.title)
            title.text = item.title
            // Because of the as? cast, a recycler holding any other adapter is left unchanged;
            // otherwise the items are submitted with no commit callback.
            val recycler = findViewById<RecyclerView>(R.id.recycler)
            (recycler.adapter as? MultiTypeAdapter)?.submitList(item.items, null)
        }
    }
}
