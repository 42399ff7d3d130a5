/*
 * Turns seasons into tab items in the same order, marking as selected each whose id equals
 * selectedSeasonId, so none when nothing matches.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.mapper

import pl.draribex.foapp.domain.model.redgalaxyitem.container.Season
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.item.SeasonTabItem

object SeasonTabItemMapper {
    fun map(
        seasons: List<Season>,
        selectedSeasonId: Int,
        interactionEnabled: Boolean = false
    ) = seasons
        .map {
            // showSeasonNumber mirrors interactionEnabled, so numbers stay hidden by default.
            SeasonTabItem(
                id = it.id,
                number = it.number,
                selected = selectedSeasonId == it.id,
                title = it.title,
                showSeasonNumber = interactionEnabled
            )
        }
}
