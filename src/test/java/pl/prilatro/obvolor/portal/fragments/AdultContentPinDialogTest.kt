/*
 * Checks that an adult title's Play goes through the PIN dialog and that only the right PIN starts
 * playback. The title is opened by deep link at launch and Play is pressed. The test then tries an
 * empty PIN, a wrong one and the right one, checking after each of the first two that no
 * PlaybackActivity was started.
 */
package pl.prilatro.obvolor.portal.fragments

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackActivity
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.detailsFragment.TvPlayDetailsFragment
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class AdultContentPinDialogTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun onlyTheRightPinLetsTheTitlePlay() {
        // The launch deep link opens product 108's details directly.
        val main = SignIn.anna(StartApp.launch("https://tv.example/deeplink/detail/vod/last-orders,108"))
        // The film is rated 18: Play on its details asks for the adult PIN.
        val details = SignIn.waitFor(main) {
            (SignIn.front(main, R.id.main_container) as? TvPlayDetailsFragment)?.view?.takeIf { it.findViewById<TextView>(R.id.action_text)?.text?.toString() == "Play" }
        }
        // The click is made on the action view whose text is Play.
        SignIn.click(details.findViewById(R.id.action), "Play")
        // Drains every intent the shadow recorded since the previous call, so each check sees only
        // new launches. Any PlaybackActivity among them counts as played.
        fun played() = generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == PlaybackActivity::class.java.name }
        val dialog = StartApp.waitFor(SignIn.timeout) {
            main.supportFragmentManager.fragments.filterIsInstance<AdultContentPinDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        val pin = dialog.requireView().findViewById<EditText>(R.id.pin_input_edit_text)
        val error = dialog.requireView().findViewById<TextView>(R.id.error_message)
        val accept = dialog.requireView().findViewById<View>(R.id.accepted_button)

        // With no PIN typed, the error shows at once, with no wait.
        accept.performClick()
        assertTrue(error.isShown)
        assertFalse(played())

        pin.setText("9999")
        accept.performClick()
        // A wrong PIN's outcome comes later: the error shows and the field is cleared, so both are
        // awaited.
        StartApp.waitFor(SignIn.timeout) { error.takeIf { it.isShown && pin.text.isEmpty() } }
        assertFalse(played())

        pin.setText("1234")
        accept.performClick()
        // The player intent must carry the product id of the title opened by deep link; 0 is the
        // default if it is missing.
        assertEquals(108, StartApp.startedPlayer(main, SignIn.timeout).getIntExtra(PlaybackActivity.BUNDLE_PRODUCT_ID, 0))
    }
}
