// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib.listener

import com.ixdador.player.lib.Player
import com.ixdador.player.lib.error.PlaybackError
import com.ixdador.player.lib.tracks.tracktype.TrackGroupInformation

fun interface OnPlaybackStateChangedListener {
    fun onPlaybackStateChanged(playbackState: Player.State)
}

fun interface OnPlayWhenReadyChangedListener {
    fun onPlayWhenReadyChanged(playWhenReady: Boolean)
}

fun interface OnPlaybackErrorListener {
    fun onPlaybackError(error: PlaybackError)
}

fun interface OnTracksChangedListener {
    fun onTracksChanged(tracks: TrackGroupInformation)
}
