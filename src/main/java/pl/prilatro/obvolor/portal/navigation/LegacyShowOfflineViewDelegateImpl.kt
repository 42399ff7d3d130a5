package pl.prilatro.obvolor.portal.navigation

import android.content.Context
import pl.draribex.foapp.view.mobile.gui.navigation.ShowOfflineViewDelegate
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.utils.EventBus_

/**
 * Asks the main screen for its no-internet view, the way the legacy error handling does.
 */
class LegacyShowOfflineViewDelegateImpl(context: Context) : ShowOfflineViewDelegate {

    private val bus = EventBus_.getInstance_(context)

    override fun show() {
        bus.post(MainActivity.ShowNoInternet())
    }
}
