/*
 * ViewType names the Int layout ids used as view types, and the renderer copies the item's
 * selection onto the root view's selected state.
 */
package pl.draribex.foapp.apputils.recyclerview

import androidx.databinding.ViewDataBinding

typealias ViewType = Int

abstract class SelectableItemRenderer<B : ViewDataBinding, I : SelectableListItem> : BaseRenderer<B, I>() {

	override fun bindViewHolder(holder: BaseViewHolder<B>, item: I) {
		holder.binding.root.isSelected = item.isSelected
	}

}
