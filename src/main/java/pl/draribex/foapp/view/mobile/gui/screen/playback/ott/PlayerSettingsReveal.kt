/*
 * Reacts to a Player by making the binding's settings view visible; the Player argument itself is
 * not read.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import androidx.core.view.isVisible

import com.ixdador.player.lib.Player

import pl.draribex.foapp.view.mobile.databinding.PlaybackOttFragmentBinding

private class PlayerSettingsReveal(private val binding: PlaybackOttFragmentBinding) :
    (Player) -> Unit {
    override fun invoke(it: Player) {
        // Checking first avoids a redundant visibility write when settings are already shown, so
        // repeated calls change nothing.
        if (!binding.settings.isVisible) {
            binding.settings.isVisible = true
        }
    }
}
