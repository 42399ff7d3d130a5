/*
 * Drives the main screen's navigation against the local portal server. The tests cover side menu
 * and bottom bar clicks, and a push message whose notification intent opens a new main screen on
 * the linked settings screen. They also cover the blocking screens that the app puts in the lock
 * and no-internet containers for what the portal answers. The last test changes the server itself:
 * suspended and consents-missing accounts, maintenance mode, and a stop and restart on the same
 * port. Its steps therefore depend on running in order.
 */
package pl.prilatro.obvolor.portal.activities

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.AccountSuspendedFragment
import pl.prilatro.obvolor.portal.fragments.SettingsFragment
import pl.prilatro.obvolor.portal.fragments.UnderMaintenanceFragment
import pl.prilatro.obvolor.portal.fragments.epg.EpgLiveFragment
import pl.prilatro.obvolor.portal.fragments.missingconsents.MissingConsentsFragment
import pl.prilatro.obvolor.portal.fragments.nointernet.NoInternetFragment
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.utils.TvPlayFirebaseMessagingService
import standin.portal.PortalServer

@RunWith(RobolectricTestRunner::class)
class MainNavigationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    @Test
    fun sideMenuAndBottomBarItemsOpenTheirScreens() {
        val main = StartApp.launch()

        StartApp.clickSideMenu(main, "Settings")
        SignIn.waitFor(main, SettingsFragment::class.java)

        // Bottom bar items use the hash code of their key as both view id and menu id.
        main.bottomNavigation.findViewById<View>("tv".hashCode()).performClick()
        SignIn.waitFor(main, EpgLiveFragment::class.java)
        assertTrue(main.bottomNavigation.menu.findItem("tv".hashCode()).isChecked)
    }

    @Test
    fun pushMessageOpensItsLinkOnTheMainScreen() {
        StartApp.launch()
        val service = Robolectric.buildService(TvPlayFirebaseMessagingService::class.java).create().get()
        // The click action begins with a placeholder. The app has to resolve it to its deeplink
        // base for the settings screen to open.
        service.onMessageReceived(
            RemoteMessage.Builder("portal@fcm")
                .addData("title", "New in settings")
                .addData("body", "Have a look")
                .addData("click_action", "\${FO_DEEPLINK_URL}/settings")
                .build()
        )
        val notifications = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(notifications).allNotifications.single()
        // savedIntent is the intent inside the notification's PendingIntent, so building the
        // activity from it replays a tap on the notification.
        val intent = shadowOf(notification.contentIntent).savedIntent

        val main = Robolectric.buildActivity(MainActivity_::class.java, intent).setup().get()
        SignIn.waitFor(main, SettingsFragment::class.java)
    }

    @Test
    fun blockingScreensComeForWhatThePortalAnswersAndGoOnTheirButtons() {
        val main = StartApp.launch()
        // Waits until the app state controller has finished loading, so each next click starts
        // from a finished reload.
        fun settled() = StartApp.waitFor(SignIn.timeout) { main.takeIf { !it.appStateController.isLoading.get() } }

        // The subscriber the portal reports after signing in: suspended, then one with consents missing.
        main.loginManager.login("sus-pass-3", "suspended@example.com")
        // The blocking screen goes into the lock container, over the main one.
        SignIn.waitFor(main, AccountSuspendedFragment::class.java, R.id.lock_container)
        settled()
        main.findViewById<View>(R.id.log_out_button).performClick()
        // Logging out has finished once the lock container is empty and the login manager reports
        // no user.
        StartApp.waitFor(SignIn.timeout) { main.takeIf { SignIn.front(it, R.id.lock_container) == null && !it.loginManager.isLoggedIn } }
        settled()

        main.loginManager.login("con-pass-4", "consents@example.com")
        SignIn.waitFor(main, MissingConsentsFragment::class.java, R.id.lock_container)
        settled()
        // Logging out reloads the app's state, which the portal now answers with 577.
        StartApp.server.setUnderMaintenance(true)
        main.findViewById<View>(R.id.log_out_button).performClick()
        SignIn.waitFor(main, UnderMaintenanceFragment::class.java, R.id.lock_container)

        // Retrying while the server is down (connection refused) shows no internet; once it is back,
        // that screen's retry reloads and the maintenance screen's retry finds the portal working.
        val port = StartApp.server.port()
        StartApp.server.stop()
        main.findViewById<TextView>(R.id.retry).performClick()
        SignIn.waitFor(main, NoInternetFragment::class.java, R.id.no_internet)
        // Each failed request (the home sections retry theirs) shows the screen anew: the portal comes back once
        // the same screen has stood for two seconds.
        var shown: Any? = null
        var since = 0L
        // shown and since track the identity of the fragment in front. Each new instance restarts
        // the two-second timer, so the loop ends only after one screen has stood unchanged.
        StartApp.waitFor(SignIn.timeout) {
            val front = SignIn.front(main, R.id.no_internet)
            if (front !== shown) { shown = front; since = System.nanoTime() }
            main.takeIf { front is NoInternetFragment && System.nanoTime() - since > 2_000_000_000L }
        }
        // A new server on the saved port. Its return value is not kept, because the app only needs
        // the address.
        PortalServer.start(port)
        main.findViewById<View>(R.id.tap_to_retry_button).performClick()
        // The no-internet retry clears its own container first. The maintenance screen in the lock
        // container stays until its own retry is pressed.
        StartApp.waitFor(SignIn.timeout) { main.takeIf { SignIn.front(it, R.id.no_internet) == null } }
        main.findViewById<TextView>(R.id.retry).performClick()
        // The portal now answers normally, so the reload leaves the lock container empty.
        StartApp.waitFor(SignIn.timeout) { main.takeIf { SignIn.front(it, R.id.lock_container) == null } }
    }
}
