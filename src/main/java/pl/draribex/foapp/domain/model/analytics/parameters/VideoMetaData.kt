/*
 * Open, mutable record of playback events for one PlaybackableItem; the item is fixed at
 * construction, while the error, pause, stop, buffering and quality fields start null and can be
 * set later.
 */
package pl.draribex.foapp.domain.model.analytics.parameters

import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem

open class VideoMetaData(
    val product: PlaybackableItem,
) {
    var timeOfError: Long? = null
    var timeOfPause: Long? = null
    var timeOfStop: Long? = null
    var bufferingDuration: Int? = null
    var timeOfBuffering: Long? = null
    var errorCode: String? = null
    var streamQuality: String? = null
}
