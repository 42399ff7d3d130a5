/*
 * Binds a season tab: the layout receives the SeasonTabItem, the root's selected state follows
 * item.selected, and tapping the root passes the item to click.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer

import pl.draribex.foapp.apputils.recyclerview.BaseRenderer
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.databinding.SeasonItemTabBinding
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.item.SeasonTabItem

class SeasonTabItemRenderer(
    private val click: (SeasonTabItem) -> Unit
) : BaseRenderer<SeasonItemTabBinding, SeasonTabItem>() {
    override fun bindViewHolder(
        vh: BaseRenderer.BaseViewHolder<SeasonItemTabBinding>,
        item: SeasonTabItem
    ) {
        vh.binding.item = item
        vh.binding.root.isSelected = item.selected
        // The listener captures this bind's item; rebinding replaces it, so a recycled view
        // reports its current item, not an earlier one.
        vh.binding.root.setOnClickListener { click(item) }
    }

    override val layoutId = R.layout.season_item_tab
}
