/*
 * A no-argument callback that does nothing, for when a () -> Unit must be supplied.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

internal object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
