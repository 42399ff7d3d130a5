/*
 * Checks that each deep link under one base address opens its screen. The test signs in with a
 * link given at launch, and every later link is delivered through onNewIntent. The login and
 * account links open over the front container and are popped. The remaining routes are checked in
 * the main container, followed by a category link, the help contact link and three watch links,
 * each checked for its own result.
 */
package pl.prilatro.obvolor.portal.utils.routings

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackActivity
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.fragments.FavouritesFragment
import pl.prilatro.obvolor.portal.fragments.OfflineListFragment
import pl.prilatro.obvolor.portal.fragments.ProfilesFragment
import pl.prilatro.obvolor.portal.fragments.SearchFragment
import pl.prilatro.obvolor.portal.fragments.SettingsFragment
import pl.prilatro.obvolor.portal.fragments.UniversalSectionsFragment
import pl.prilatro.obvolor.portal.fragments.detailsFragment.TvPlayDetailsFragment
import pl.prilatro.obvolor.portal.fragments.epg.EpgFragmentPhone
import pl.prilatro.obvolor.portal.fragments.epg.EpgLiveFragment
import pl.prilatro.obvolor.portal.fragments.home.HomeSectionsFragment
import pl.prilatro.obvolor.portal.fragments.loginV2.LoginV2Fragment
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class RoutingActionTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun eachRouteOpensItsScreen() {
        val deeplink = "https://tv.example/deeplink/"
        // A link given at start, then the rest as links the running app is handed.
        val main = SignIn.anna(StartApp.launch(deeplink + "settings"))
        // onNewIntent is called directly, so the links reach the activity that is already running
        // rather than a new launch.
        fun open(path: String) = main.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink + path)))
        SignIn.waitFor(main, SettingsFragment::class.java)

        for ((path, type) in listOf("subscriber/login" to LoginV2Fragment::class.java, "subscriber/my-account" to ProfilesFragment::class.java)) {
            open(path)
            SignIn.waitFor(main, type, R.id.front_container)
            // Each front-container screen is popped at once so the next check does not start with
            // it on top.
            main.supportFragmentManager.popBackStackImmediate()
        }

        val routes = listOf(
            "search" to SearchFragment::class.java,
            "kids_home" to HomeSectionsFragment::class.java,
            "tv" to EpgLiveFragment::class.java,
            "reminders" to FavouritesFragment::class.java,
            "films" to UniversalSectionsFragment::class.java,
            "catalog/films" to UniversalSectionsFragment::class.java,
            "section/main" to HomeSectionsFragment::class.java,
            "subscriber/my-list" to FavouritesFragment::class.java,
            "subscriber/downloaded" to OfflineListFragment::class.java,
            "subscriber/logout" to HomeSectionsFragment::class.java,
            "detail/vod/film,101" to TvPlayDetailsFragment::class.java,
            "detail/serial/series/201" to TvPlayDetailsFragment::class.java,
            "detail/live/channel/401" to EpgFragmentPhone::class.java,
            "detail/live/channel-one,401/news,4010000" to EpgFragmentPhone::class.java,
        )
        for ((path, type) in routes) {
            open(path)
            // runCatching turns a timed-out wait into a failed assertion whose message is the
            // path, so the report names the route that failed.
            assertTrue(path, runCatching { SignIn.waitFor(main, type) }.isSuccess)
        }
        open("catalog/films/drama,11")
        // In drama,11 the number after the comma is taken as the category, so the sections screen
        // must have 11 selected.
        assertEquals(11, SignIn.waitFor(main, UniversalSectionsFragment::class.java).selectedCategoryId)

        open("help_contact")
        val chooser = StartApp.waitFor(SignIn.timeout) {
            // Started activities are drained one by one until none remain, and the last chooser
            // among them is kept, so unrelated starts are skipped. If no chooser was started, the
            // result is null and the wait tries again.
            generateSequence { shadowOf(main).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_CHOOSER }
        }
        // The chooser wraps the real intent in EXTRA_INTENT; that intent's data must be the help
        // contact URL.
        assertEquals(MainActivity.HELP_CONTACT_URL, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString)

        // Each watch link ends in the id that the player is given: film,101 gives 101,
        // channel-one,401 gives 401 and news,4010000 gives 4010000. 0 is the default if the extra
        // is missing.
        for ((path, id) in listOf("watch/vod/film,101" to 101, "watch/live/channel-one,401" to 401, "watch/programme/news,4010000" to 4010000)) {
            open(path)
            val playback = StartApp.startedPlayer(main, SignIn.timeout)
            assertEquals(path, id, playback.getIntExtra(PlaybackActivity.BUNDLE_PRODUCT_ID, 0))
        }
    }
}
