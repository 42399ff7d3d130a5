/*
 * Turns a ControlsView into a no-argument callback that flips the visibility of its controls on
 * each call.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.ixdador.ui.ControlsView

private class ControlsToggle(private val receiver: ControlsView) : () -> Unit {
    override fun invoke() {
        receiver.toggleControlsVisibility()
    }
}
