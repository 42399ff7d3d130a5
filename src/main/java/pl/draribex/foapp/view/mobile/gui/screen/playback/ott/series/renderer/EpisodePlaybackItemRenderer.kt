/*
 * Binds one episode row: the layout gets the EpisodeUi, the root's selected state follows
 * item.selected, and a click passes the item to callback.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer

import android.text.method.ScrollingMovementMethod
import pl.draribex.foapp.apputils.recyclerview.BaseRenderer
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.databinding.EpisodePlaybackItemBinding
import pl.draribex.foapp.view.mobile.gui.model.EpisodeUi

class EpisodePlaybackItemRenderer(
    private val callback: (EpisodeUi) -> Any
) : BaseRenderer<EpisodePlaybackItemBinding, EpisodeUi>() {

    override fun bindViewHolder(vh: BaseViewHolder<EpisodePlaybackItemBinding>, item: EpisodeUi) {
        vh.binding.item = item
        vh.binding.root.isSelected = item.selected
        // Lets the description scroll its text inside the row; a fresh instance is set on every
        // bind.
        vh.binding.description.movementMethod = ScrollingMovementMethod()
        vh.itemView.setOnClickListener { callback(item) }
    }

    override val layoutId: Int = R.layout.episode_playback_item
}
