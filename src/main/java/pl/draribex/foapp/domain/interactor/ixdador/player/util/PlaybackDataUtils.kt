/*
 * Picks the id that identifies a playable item's video. A Programme uses ottLiveId for LIVE and
 * ottRecordingId for CATCHUP; any other item or video type uses the item's own id.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player.util

import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme

fun getVideoId(item: PlaybackableItem, videoType: VideoType): Int {
    return if (item is Programme && videoType == VideoType.LIVE) {
        item.ottLiveId
    } else if (item is Programme && videoType == VideoType.CATCHUP) {
        item.ottRecordingId
    } else {
        item.id
    }
}
