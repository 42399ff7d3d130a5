/*
 * A row model for one season tab that holds the season's id, number, selection state and optional
 * title, and that gives the label to display and the diff callback used when the tab list changes.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.item

import androidx.recyclerview.widget.DiffUtil
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.recyclerview.RenderableListItem
import pl.draribex.foapp.view.mobile.R

data class SeasonTabItem(
    val id: Int,
    val number: Int,
    val selected: Boolean = false,
    val title: String? = null,
    val showSeasonNumber: Boolean = false
) : RenderableListItem {

    /**
     * The label falls back to the formatted season number when the title is null or empty, or when
     * showSeasonNumber forces it. For example, number 2 with title "Finale" shows "Finale", while
     * the same item with showSeasonNumber true shows the product_season_number string for 2.
     */
    fun createSeasonTitleAndNumber(): String {
        return if (title.isNullOrEmpty() || showSeasonNumber) {
            ResProvider.getString(R.string.product_season_number, number)
        } else {
            title
        }
    }

    override val itemCallback: DiffUtil.ItemCallback<out RenderableListItem>
        get() = DIFF_CALLBACK

    companion object {

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SeasonTabItem>() {

            // Identity is the id alone, so a tab whose selected flag flips counts as the same item
            // with changed contents.
            override fun areItemsTheSame(oldItem: SeasonTabItem, newItem: SeasonTabItem): Boolean =
                oldItem.id == newItem.id

            // The data-class equals compares all five constructor fields.
            override fun areContentsTheSame(
                oldItem: SeasonTabItem,
                newItem: SeasonTabItem
            ): Boolean =
                oldItem == newItem
        }
    }
}
