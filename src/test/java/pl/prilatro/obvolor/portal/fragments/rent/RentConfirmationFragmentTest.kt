/*
 * Walks a rental end to end from a film's deep link, signed in. The hero's Rent button opens the
 * rent confirmation screen, whose price must show 3.99. Sending a PIN from there is expected to
 * show the error layout. The test server then marks the title paid and the paid list reloads,
 * after which the hero must switch to Play and start PlaybackActivity. Closing the rent screen and
 * pressing Back once must then lead to the home sections.
 */
package pl.prilatro.obvolor.portal.fragments.rent

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackActivity
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.hero.SectionHeroFragment
import pl.prilatro.obvolor.portal.fragments.home.HomeSectionsFragment
import pl.prilatro.obvolor.portal.managers.PaidManager_
import pl.prilatro.obvolor.portal.managers.SignIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RentConfirmationFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun rentingShowsThePriceGetsTheBillingAnswerAndAPaidTitlePlays() {
        val main = SignIn.anna(StartApp.launch("https://tv.example/deeplink/detail/vod/silent-harbour,104"))
        // The film's details screen: its hero offers the rent.
        val hero = SignIn.waitFor(main) {
            SignIn.front(main, R.id.main_container)?.childFragmentManager?.fragments?.firstOrNull { it is SectionHeroFragment } as? SectionHeroFragment
        }
        val action = SignIn.waitFor(main) { hero.binding?.takeIf { it.actionText.text == "Rent" && it.action.isEnabled } }.action
        action.performClick()

        val screen = SignIn.waitFor(main, RentConfirmationFragment::class.java, R.id.front_container)
        val price = StartApp.waitFor(SignIn.timeout) { screen.view?.findViewById<TextView>(R.id.price)?.takeIf { it.text.isNotEmpty() } }
        // Either decimal separator is accepted, so the check does not depend on how the number is
        // formatted; on failure the message is the text actually shown.
        assertTrue(price.text.toString(), price.text.contains("3.99") || price.text.contains("3,99"))
        StartApp.waitFor(SignIn.timeout) { screen.view?.findViewById<EditText>(R.id.input_et)?.takeIf { it.isShown } }.setText("1234")
        screen.requireView().findViewById<View>(R.id.action).performClick()
        // The purchase here ends on the error layout; payment is recorded directly on the server
        // in the next step.
        StartApp.waitFor(SignIn.timeout) { screen.view?.findViewById<View>(R.id.crm_error_layout)?.takeIf { it.isShown } }

        StartApp.server.markPaid("anna@example.com", 104)
        PaidManager_.getInstance_(main).reload()
        // The hero turns to Play and reloads the watched list, its button blocked until that is
        // done: seen between two of the main thread's tasks.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.nanoTime() + SignIn.timeout.toNanos()
        // The loop ends only at a moment when the label already reads Play and the button is still
        // disabled, which shows the button is blocked during the reload. Running one main-thread
        // task at a time keeps that short window from being skipped. When nothing is queued, 5 ms
        // pass on both the real clock and the shadowed system clock so delayed tasks come due.
        while (hero.binding?.actionText?.text != "Play" || action.isEnabled) {
            assertTrue("the hero did not reload the watched list: ${SignIn.textOf(hero.view)}", System.nanoTime() < end)
            if (!looper.isIdle) looper.runOneTask() else Thread.sleep(5).also { ShadowSystemClock.advanceBy(Duration.ofMillis(5)) }
        }
        StartApp.waitFor(SignIn.timeout) { action.takeIf { it.isEnabled } }.performClick()
        // nextStartedActivity removes what it returns and gives null when nothing was started, so
        // the wait polls until the Play click has started an activity.
        val playback = StartApp.waitFor(SignIn.timeout) { shadowOf(main).nextStartedActivity }
        assertEquals(PlaybackActivity::class.java.name, playback.component?.className)

        // Closed, the rent screen takes its back-stack entry with it: one Back leaves the film's page.
        screen.requireView().findViewById<View>(R.id.close).performClick()
        // front without a container reads the front container, so this waits until the rent screen
        // has left it before Back is pressed.
        SignIn.waitFor(main) { main.takeIf { SignIn.front(it) == null } }
        main.onBackPressed()
        SignIn.waitFor(main, HomeSectionsFragment::class.java)
    }
}
