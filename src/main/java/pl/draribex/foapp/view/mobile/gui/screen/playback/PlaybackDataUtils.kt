/*
 * Extension helpers that work out playback facts from PlaybackData: which live channel id applies,
 * whether the item is catch-up, and where media playback should start.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback

import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.OttPlaybackData
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackData

fun PlaybackData.getLiveChannelId(): Int? = when {
  item is Live -> item.id
  // A programme gives its live id only when it is played as LIVE, so a catch-up programme returns
  // null.
  item is Programme && videoType == VideoType.LIVE -> item.ottLiveId
  else -> null
}

fun OttPlaybackData.getMediaStartOffsetMs(): Long? {
  return when {
    playbackData.useStartTime == true -> playbackData.startTimeMs
    // For example, liveStartEpochMs 10000 with timeShiftStart at epoch 4000 ms gives an offset of
    // 6000.
    playbackData.liveStartEpochMs > 0 && playerConfig.hasTimeShift() ->
      playbackData.liveStartEpochMs -
        playerConfig.timeShiftStart.toInstant().toEpochMilli()
    else -> null
  }
}

fun PlaybackData?.isCatchup(): Boolean {
  return this != null && item is Programme && videoType == VideoType.CATCHUP
}
