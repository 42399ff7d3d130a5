/*
 * Holder built on a data binding's root view, whose subclasses fill the row from an item and its
 * position.
 */
package pl.draribex.foapp.apputils.recyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<ITEM>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun onBindItem(item: ITEM, position: Int)

}
