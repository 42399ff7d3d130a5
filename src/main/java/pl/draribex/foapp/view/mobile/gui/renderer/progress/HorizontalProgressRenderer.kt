/*
 * Shows a ProgressLoader entry as a horizontal progress row in a recycler list, inflating the
 * layout named below.
 */
package pl.draribex.foapp.view.mobile.gui.renderer.progress

import pl.draribex.foapp.apputils.recyclerview.BaseRenderer
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.databinding.HorizontalProgressItemBinding
import pl.draribex.foapp.view.mobile.gui.model.progress.ProgressLoader

class HorizontalProgressRenderer : BaseRenderer<HorizontalProgressItemBinding, ProgressLoader>() {

    override fun bindViewHolder(
        vh: BaseViewHolder<HorizontalProgressItemBinding>,
        item: ProgressLoader
    ) {

        // Handing the item to the data binding lets the layout's expressions fill the row's views
        // from it.
        vh.binding.item = item
    }

    override val layoutId: Int get() {
        return R.layout.horizontal_progress_item

    }
}
