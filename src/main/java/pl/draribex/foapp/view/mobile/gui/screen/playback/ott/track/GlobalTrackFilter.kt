/*
 * Keeps only tracks that report isSupported, in their original order.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track

import com.ixdador.player.lib.tracks.tracktype.Track

object GlobalTrackFilter : TrackFilter {
    override fun filter(trackFormats: Collection<Track>): List<Track> {
        return trackFormats
            .filter { trackFormat -> trackFormat.isSupported }
    }
}
