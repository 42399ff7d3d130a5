package pl.prilatro.obvolor.portal.fragments.upsell

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.detailsFragment.TvPlayDetailsFragment
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class UpsellDialogFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun buyOnAPlanOnlyFilmShowsTheOfferAndChecksThePin() {
        val main = SignIn.anna(StartApp.launch("https://tv.example/deeplink/detail/vod/road-to-the-final,107"))
        // The film is sold by a plan only: its details offer Buy.
        val details = SignIn.waitFor(main) {
            (SignIn.front(main, R.id.main_container) as? TvPlayDetailsFragment)?.view?.takeIf { it.findViewById<TextView>(R.id.action_text)?.text?.toString() == "Buy" }
        }
        SignIn.click(details.findViewById(R.id.action), "Buy")
        val upsell = StartApp.waitFor(SignIn.timeout) {
            main.supportFragmentManager.findFragmentByTag(UpsellDialogFragment.UPSELL_DIALOG_TAG)?.view
        }
        StartApp.waitFor(SignIn.timeout) { upsell.takeIf { SignIn.showsText(it, "Sport add-on") } }

        // A wrong PIN is refused; the right one goes on to the plan change, which billing here answers unpaid.
        val pin = upsell.findViewById<EditText>(R.id.pin_input)
        pin.setText("9999")
        upsell.findViewById<View>(R.id.change_plan_button).performClick()
        StartApp.waitFor(SignIn.timeout) { upsell.findViewById<View>(R.id.pin_error).takeIf { it.isShown } }
        pin.setText("1234")
        upsell.findViewById<View>(R.id.change_plan_button).performClick()
        StartApp.waitFor(SignIn.timeout) { upsell.findViewById<View>(R.id.error_description).takeIf { it.isShown } }
    }
}
