/*
 * Clicks a side menu item set in another language. The app offers to switch, and accepting follows
 * the item's link and then destroys the main screen. The test checks that the search screen was
 * opened and that the language was saved.
 */
package pl.prilatro.obvolor.portal.activities

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.SearchFragment
import pl.prilatro.obvolor.portal.managers.SignIn

/** In a class of its own: taking the offered language restarts the app in it. */
@RunWith(RobolectricTestRunner::class)
class ForceLanguageMenuItemTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    @Test
    fun menuItemInAnotherLanguageOffersItThenOpensItsLink() {
        val main = StartApp.launch()
        StartApp.clickSideMenu(main, "Search in Russian")

        // Only a showing dialog with an ok button counts, so an older or dismissed dialog is not
        // taken for the offer.
        val dialog = StartApp.waitFor(SignIn.timeout) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.ok) != null } }
        val title = dialog.findViewById<TextView>(R.id.title).text.toString()
        assertTrue(title, title.contains("Russian"))
        dialog.findViewById<View>(R.id.ok).performClick()
        // The link is followed, then the screen is made again in the language taken.
        StartApp.waitFor(SignIn.timeout) { main.takeIf { it.isDestroyed } }
        // Checked on the destroyed instance: its fragment manager still lists the search screen
        // the link opened before the restart.
        assertTrue(main.supportFragmentManager.fragments.any { it is SearchFragment })
        // The offline cache keeps the taken language as an upper-case code.
        assertEquals("RU", main.offlineCache.language)
    }
}
