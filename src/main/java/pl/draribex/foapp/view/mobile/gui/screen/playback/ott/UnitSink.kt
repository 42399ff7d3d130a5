/*
 * A function that takes Unit and does nothing, used to discard Unit results.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

internal object UnitSink : (Unit) -> Unit {

    override fun invoke(u: Unit) {
    }
}
