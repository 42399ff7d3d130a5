// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib.offline2.downloadhelper.model

abstract class DownloadableTrack(@JvmField val trackData: InStreamTrackData) {
    // Where the track is in the download helper's mapped tracks.
    class InStreamTrackData(
        @JvmField val exoRendererIndex: Int,
        @JvmField val exoGroupIndex: Int,
        @JvmField val exoTrackIndex: Int,
    )
}

class DownloadableVideoTrack(trackData: InStreamTrackData, @JvmField val bitrate: Int, @JvmField val height: Int) :
    DownloadableTrack(trackData)

class DownloadableAudioTrack(trackData: InStreamTrackData, @JvmField val bitrate: Int, @JvmField val language: String?) :
    DownloadableTrack(trackData)

class DownloadableTextTrack(trackData: InStreamTrackData, @JvmField val label: String?) : DownloadableTrack(trackData)

// A subtitle file beside the stream; none are offered here.
class DownloadableExternalTextTrack
