/*
 * Forwards each changed Track to OttPlaybackViewModel.onTrackSettingsChanged, so track pickers can
 * report changes through a plain callback.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import com.ixdador.player.lib.tracks.tracktype.Track

private class TrackSettingsListener(private val receiver: OttPlaybackViewModel) : (Track) -> Unit {
    override fun invoke(track: Track) {
        receiver.onTrackSettingsChanged(track)
    }
}
