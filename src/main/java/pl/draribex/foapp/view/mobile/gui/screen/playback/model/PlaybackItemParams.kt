/*
 * Groups an item's id and item type with its media source and video types into one immutable value
 * compared by content.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.model

import pl.draribex.foapp.domain.model.player.MediaSourceType
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

data class PlaybackItemParams(
    val itemId: Int,
    val itemType: IxdaDorItem.Type,
    val mediaSourceType: MediaSourceType,
    val videoType: VideoType
)
