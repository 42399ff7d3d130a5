/*
 * Hides any menu item passed in; as a stateless object, one instance serves every call.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import android.view.MenuItem

private object PlaybackMenuItemHider : (MenuItem) -> Unit {
    override fun invoke(it: MenuItem) {
        it.isVisible = false
    }
}
