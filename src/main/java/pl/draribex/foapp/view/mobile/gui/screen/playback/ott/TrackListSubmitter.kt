/*
 * A function object that passes a collection of player tracks unchanged to the settings view's
 * track list, so it fits a (Collection<Track>) -> Unit slot.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import com.ixdador.player.lib.tracks.tracktype.Track
import pl.draribex.ixdador.ui.SettingsView

internal class TrackListSubmitter(private val receiver: SettingsView) : (Collection<Track>) -> Unit {

    override fun invoke(tracks: Collection<Track>) {
        receiver.submitTrackList(tracks)
    }
}
