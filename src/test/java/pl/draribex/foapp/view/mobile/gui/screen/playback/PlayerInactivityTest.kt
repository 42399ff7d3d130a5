/*
 * Opens film 103 in the player after signing in, then moves the main looper's simulated clock past
 * the player's inactivity timeout. It checks that the inactivity dialog appears and that the
 * player screen finishes once the dialog's time to react has run out. The server starts in the
 * class hook, before the app is built.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback

import android.os.Looper
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.inactivity.PlayerInactivityDialogFragment
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.waitFor
import pl.prilatro.obvolor.portal.managers.SignIn
import java.time.Duration

/** Watching without touching the screen, signed in as Anna. */
@RunWith(RobolectricTestRunner::class)
class PlayerInactivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    @Test
    fun afterTheInactivityTimeoutTheDialogCountsDownAndClosesThePlayer() {
        // Wall-clock limit for each waitFor. The looper time idled below is simulated and costs no
        // real waiting.
        val timeout = Duration.ofSeconds(60)
        val main = SignIn.anna(StartApp.launch())
        main.playVod(103)
        val activity = StartApp.openedPlayer(main, timeout).get()
        // The fragment itself is not used: this waits until it is attached before the clock moves.
        StartApp.playerFragment(activity, timeout)

        // The portal's player inactivity timeout is 4 hours, and then 60 s to react.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4))
        waitFor(timeout) { activity.supportFragmentManager.fragments.firstOrNull { it is PlayerInactivityDialogFragment } }
        // 61 s is one second past the dialog's 60 s, so its countdown has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // isFinishing turns true as soon as finish() is called, so the activity need not be driven
        // to destroyed.
        waitFor(timeout) { activity.takeIf { it.isFinishing } }
    }
}
