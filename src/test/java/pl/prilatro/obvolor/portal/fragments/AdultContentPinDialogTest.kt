package pl.prilatro.obvolor.portal.fragments

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class AdultContentPinDialogTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun onlyTheRightPinLetsTheTitlePlay() {
        val main = SignIn.anna(StartApp.launch())
        var played = false
        main.showAdultConsentPinDialog({ played = true }, "Late film")
        val dialog = StartApp.waitFor(SignIn.timeout) {
            main.supportFragmentManager.fragments.filterIsInstance<AdultContentPinDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        val pin = dialog.requireView().findViewById<EditText>(R.id.pin_input_edit_text)
        val error = dialog.requireView().findViewById<TextView>(R.id.error_message)
        val accept = dialog.requireView().findViewById<View>(R.id.accepted_button)

        accept.performClick()
        assertTrue(error.isShown)
        assertFalse(played)

        pin.setText("9999")
        accept.performClick()
        StartApp.waitFor(SignIn.timeout) { error.takeIf { it.isShown && pin.text.isEmpty() } }
        assertFalse(played)

        pin.setText("1234")
        accept.performClick()
        StartApp.waitFor(SignIn.timeout) { played.takeIf { it } }
    }
}
