/*
 * Single-method filtering contract; as a fun interface, a lambda can implement it.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track

import com.ixdador.player.lib.tracks.tracktype.Track

fun interface TrackFilter {
    fun filter(trackFormats: Collection<Track>): Collection<Track>
}
