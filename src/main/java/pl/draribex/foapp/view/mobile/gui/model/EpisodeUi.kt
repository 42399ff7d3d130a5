/*
 * Converts domain Episode objects into a parcelable list-item model, copying their fields and
 * marking the item whose id matches a given selected id. The companion from functions build single
 * items or whole lists, metaData formats season, episode and duration text, and itemCallback gives
 * a list adapter its DiffUtil comparison rules.
 */
package pl.draribex.foapp.view.mobile.gui.model

import android.content.Context
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize
import pl.draribex.foapp.apputils.recyclerview.RenderableListItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.view.mobile.gui.util.UiDataFormatter
import pl.draribex.foapp.view.mobile.gui.util.UiRawData

@Parcelize
data class EpisodeUi(
    val episodeId: Int,
    @JvmField val title: String,
    val serialTitle: String,
    val description: String,
    @JvmField val lead: String,
    @JvmField val image: String,
    val seasonNumber: Int,
    @JvmField val episodeNumber: Int,
    val showEpisodeNumber: Boolean,
    @JvmField val duration: Int = 0,
    val selected: Boolean = false
): Parcelable, RenderableListItem {

    companion object {
        /**
         * selected is true only when selectedId equals the episode id, so the default null selects
         * nothing; coverImageUri is stored as image.
         */
        fun from(episode: Episode, selectedId: Int? = null): EpisodeUi {
            with (episode) {
                return EpisodeUi(
                    id,
                    title,
                    serialTitle,
                    description,
                    lead,
                    coverImageUri,
                    seasonNumber,
                    episodeNumber,
                    showEpisodeNumber,
                    duration,
                    selectedId == id
                )
            }
        }

        fun from(episodes: List<Episode>, selectedId: Int? = null): List<EpisodeUi> {
            return episodes.map { from(it, selectedId) }
        }
    }

    fun metaData(ctx: Context) = UiDataFormatter.createMetaData(
        ctx.resources,
        UiRawData.SeasonAndEpisode(seasonNumber, if (showEpisodeNumber) episodeNumber else 0),
        UiRawData.Duration(duration)
    )

    /**
     * A new callback is built on every read; identity uses episodeId, while contents use
     * data-class equality over all fields, so toggling selected counts as a change.
     */
    override val itemCallback: DiffUtil.ItemCallback<out RenderableListItem> get() {
        return object : DiffUtil.ItemCallback<EpisodeUi>() {
            override fun areItemsTheSame(oldItem: EpisodeUi, newItem: EpisodeUi) = oldItem.episodeId == newItem.episodeId

            override fun areContentsTheSame(oldItem: EpisodeUi, newItem: EpisodeUi) = oldItem == newItem
        }
    }
}
