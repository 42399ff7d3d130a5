/*
 * Lists one submenu's children inside a parent drawer row, marks the child whose name matches
 * selectedName, and passes each tapped child to onItemClickListener. The item list and the
 * selection are fixed when the adapter is constructed.
 */
package pl.prilatro.obvolor.portal.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.prilatro.obvolor.portal.databinding.MenuItemBinding
import pl.prilatro.obvolor.portal.models.DynamicMenuItem

class SubMenuAdapter(
    private val items: List<DynamicMenuItem>,
    private val selectedName: String?,
    private val onItemClickListener: (DynamicMenuItem) -> Unit
) : RecyclerView.Adapter<SubMenuAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], selectedName, onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            MenuItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: MenuItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        fun bind(
            menuItem: DynamicMenuItem,
            selectedName: String? = null,
            onItemClickListener: (item: DynamicMenuItem) -> Unit
        ) {
            binding.text.text = menuItem.name
            // The null check keeps a null selectedName from matching an item whose name is also
            // null, so nothing is marked when there is no selection; setting the flag on each bind
            // also clears it on recycled rows.
            binding.markerView.isSelected = menuItem.name == selectedName && selectedName != null

            binding.rootView.setOnClickListener { onItemClickListener(menuItem) }
        }
    }
}
