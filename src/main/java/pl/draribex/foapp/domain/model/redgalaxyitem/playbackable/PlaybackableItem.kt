/*
 * Describes what a player needs from an item and derives two playback defaults from it:
 * defaultVideoType from type, and mediaType from the audio and video flags. Implementers only
 * supply the plain properties, since both getters have default bodies.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.playbackable

import org.threeten.bp.ZonedDateTime

import pl.draribex.foapp.domain.model.player.MediaSourceType
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation

interface PlaybackableItem {

    val id: Int
    var previewDataUrl: String
    val title: String
    val since: ZonedDateTime
    val till: ZonedDateTime
    val rating: Int
    val streamLocation: StreamLocation
    val splashScreen: SplashScreen
    val isEventProgramme: Boolean
    val type: IxdaDorItem.Type

    val hasAudio: Boolean
    val hasVideo: Boolean
    val hasTrailer: Boolean

    /**
     * Types not listed, such as SECTION, fall to NOT_KNOWN; episodes and serials play as MOVIE.
     */
    val defaultVideoType: VideoType
        get() = when (type) {
            IxdaDorItem.Type.OTT_LIVE -> VideoType.LIVE
            IxdaDorItem.Type.OTT_PROGRAMME -> VideoType.CATCHUP
            IxdaDorItem.Type.VOD -> VideoType.MOVIE
            IxdaDorItem.Type.DVB_LIVE -> VideoType.LIVE
            IxdaDorItem.Type.DVB_PROGRAMME -> VideoType.LIVE
            IxdaDorItem.Type.EPISODE -> VideoType.MOVIE
            IxdaDorItem.Type.SERIAL -> VideoType.MOVIE
            else -> VideoType.NOT_KNOWN
        }

    /**
     * hasAudio is checked first, so an item with both flags true gives AUDIO, and one with neither
     * gives VIDEO.
     */
    val mediaType
        get() = when {
            hasAudio -> MediaSourceType.AUDIO
            hasVideo -> MediaSourceType.VIDEO
            else -> MediaSourceType.VIDEO
        }

    enum class SplashScreen {
        NONE, SETANTA
    }
}
