/*
 * Singleton consumer that accepts a Boolean result and discards it.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

private object RefreshSessionResultIgnorer : (Boolean) -> Unit {

    override fun invoke(p0: Boolean) {
        // Do nothing
    }
}
