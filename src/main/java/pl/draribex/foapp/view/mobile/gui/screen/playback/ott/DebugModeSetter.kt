/*
 * A function object that passes a boolean to the controls view's debug-mode switch, so it fits any
 * (Boolean) -> Unit slot.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.ixdador.ui.ControlsView

internal class DebugModeSetter(private val receiver: ControlsView) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        receiver.enableDebugMode(enabled)
    }
}
