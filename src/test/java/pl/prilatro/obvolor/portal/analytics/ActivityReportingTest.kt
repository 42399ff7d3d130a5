/*
 * Drives a signed-in session under Robolectric and checks that marketing events and player
 * analytics reach the shared test server. It counts the server's recorded marketing calls before
 * launching and only searches calls after that mark. The flow signs in, opens a film by deep link,
 * taps its my-list button, then plays product 103 and watches for NPAW content data and the
 * player's tracking beacons.
 */
package pl.prilatro.obvolor.portal.analytics

import android.view.View
import com.galverex.player.npawanalytics.GalverexPlayerNpawAnalytics
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.analytics.ReportingTest.Companion.TIMEOUT
import pl.prilatro.obvolor.portal.analytics.ReportingTest.Companion.body
import pl.prilatro.obvolor.portal.analytics.ReportingTest.Companion.key
import pl.prilatro.obvolor.portal.managers.SignIn

/** A first start, so in a class of its own: a later start keeps the API info, and the marketing address, of the first. */
@RunWith(RobolectricTestRunner::class)
class ActivityReportingTest {

    @Test
    fun aLoginAFavouriteAndAFilmPlayedAreReported() {
        val server = StartApp.server
        // Every later search uses drop(since), so calls recorded before this point cannot satisfy
        // a wait.
        val since = server.ipressoCalls().size
        val main = SignIn.anna(StartApp.launch())
        // waitFor repeats its block until the block gives a non-null value and returns that value,
        // so firstOrNull plus a key check works as a wait for one event.
        StartApp.waitFor(TIMEOUT) { server.ipressoCalls().drop(since).firstOrNull { key(it) == "login" } }

        main.actionHelper.follow("https://tv.example/deeplink/detail/vod/film,101")
        StartApp.waitFor(TIMEOUT) {
            // The button is taken only once isShown is true, so the click lands on the details
            // screen the deep link opened.
            SignIn.front(main, R.id.main_container)?.view?.findViewById<View>(R.id.my_list)?.takeIf { it.isShown }
        }.performClick()
        // The returned call is kept so its body's parameter map can be read below.
        val favourite = StartApp.waitFor(TIMEOUT) { server.ipressoCalls().drop(since).firstOrNull { key(it) == "add_to_favorites" } }
        // The film's original title.
        assertEquals("Ziemeļu bāka", (body(favourite)["parameter"] as Map<*, *>)["param_title"])

        // The player's tracking beacons go to the player configuration's address; NPAW gets the film's data.
        val beacons = server.trackingBeacons().size
        // The beacon mark is taken before playing, so only this playback's beacons are searched.
        main.playVod(103)
        val player = StartApp.openedPlayer(main, TIMEOUT)
        StartApp.waitFor(TIMEOUT) {
            // Waits until NPAW holds the content data of product 103 and has a video adapter,
            // before any beacon is awaited.
            GalverexPlayerNpawAnalytics.contentData?.takeIf { it.transactionCode == 103 && GalverexPlayerNpawAnalytics.videoAdapter != null }
        }
        StartApp.waitFor(TIMEOUT) { server.trackingBeacons().drop(beacons).firstOrNull { it["path"] == "/init.gif" } }
        // The events.gif beacon is awaited only after this pause; init.gif is awaited before it.
        player.pause()
        StartApp.waitFor(TIMEOUT) { server.trackingBeacons().drop(beacons).firstOrNull { it["path"] == "/events.gif" } }
    }

    private companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }
}
