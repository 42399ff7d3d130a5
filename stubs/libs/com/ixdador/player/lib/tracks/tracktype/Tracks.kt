// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
// The tracks of the playing item by kind; the ExoTrack ones carry the media3 format and group they come from.
package com.ixdador.player.lib.tracks.tracktype

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

sealed class Track {
    abstract val trackIndex: Int
    abstract val isSelected: Boolean
    abstract val isSupported: Boolean

    sealed class Video : Track()
    sealed class Audio : Track()
    sealed class Text : Track()
}

sealed interface ExoTrack {
    val format: Format
    val group: TrackGroup
    val groupTrackIndex: Int

    class Video(
        override val trackIndex: Int, override val isSelected: Boolean, override val isSupported: Boolean,
        override val format: Format, override val group: TrackGroup, override val groupTrackIndex: Int,
    ) : Track.Video(), ExoTrack {
        val bitrate: Int get() = format.bitrate
        val width: Int get() = format.width
        val height: Int get() = format.height
    }

    class Audio(
        override val trackIndex: Int, override val isSelected: Boolean, override val isSupported: Boolean,
        override val format: Format, override val group: TrackGroup, override val groupTrackIndex: Int,
    ) : Track.Audio(), ExoTrack {
        val language: String? get() = format.language
    }

    class Text(
        override val trackIndex: Int, override val isSelected: Boolean, override val isSupported: Boolean,
        override val format: Format, override val group: TrackGroup, override val groupTrackIndex: Int,
    ) : Track.Text(), ExoTrack {
        val language: String? get() = format.language
    }
}

// "No track": audio or subtitles turned off.
sealed interface NoneTrack {
    val label: String

    class Audio(override val trackIndex: Int, override val isSelected: Boolean, override val label: String) :
        Track.Audio(), NoneTrack {
        override val isSupported = true
    }

    class Text(override val trackIndex: Int, override val isSelected: Boolean, override val label: String) :
        Track.Text(), NoneTrack {
        override val isSupported = true
    }
}

// The player's own choice of video quality.
class AutoTrack(override val trackIndex: Int, override val isSelected: Boolean) : Track.Video() {
    override val isSupported = true
}

class TrackGroupInformation(
    val audioGroup: List<Track.Audio>,
    val videoGroup: List<Track.Video>,
    val textGroup: List<Track.Text>,
    val speedGroup: List<Track>,
)
