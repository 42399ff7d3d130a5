package pl.prilatro.obvolor.portal

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackActivity
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.OttPlaybackFragment
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.activities.MainActivity_
import pl.prilatro.obvolor.portal.activities.SplashActivity
import pl.prilatro.obvolor.portal.views.adapters.DynamicNavigationDrawerAdapter
import pl.prilatro.obvolor.portal.views.bindAdapters.MultiTypeAdapter
import standin.portal.PortalServer
import java.time.Duration

/**
 * The README's start command: starts the stand-in portal server and the app from its launcher
 * activity (with the deeplink of -Ddeeplink=... as the launch intent's data), waits for the main
 * screen and prints what it shows.
 *
 *     mvn -B test -Dtest=StartApp [-Ddeeplink=https://tv.example/deeplink/settings]
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val main = launch(System.getProperty("deeplink")?.takeIf { it.isNotBlank() })
        println(describe(main))
    }

    companion object {
        /** Starts the server before the application (which reads the addresses) is made. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server
        }

        /** One server for the JVM: the app reads its addresses once. */
        val server: PortalServer by lazy {
            PortalServer.start(0).also {
                val root = it.baseUrl().removeSuffix("api/")
                System.setProperty("portal.api.url", it.baseUrl())
                System.setProperty("portal.web.url", root.removeSuffix("/"))
                System.setProperty("portal.ipresso.url", root + "ipresso")
                System.setProperty("portal.redirect.url", root)
                System.setProperty("portal.config.key", it.configKey())
            }
        }

        /**
         * Starts the app as the launcher does and returns the main screen once its home sections,
         * side menu and bottom bar have loaded.
         */
        fun launch(deeplink: String? = null, timeout: Duration = Duration.ofSeconds(60)): MainActivity {
            server
            val app = RuntimeEnvironment.getApplication()
            // The device is online: its active network reaches the internet (the stand-in server).
            val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            // The device has been up a while: the app refuses set-ups within 3 s of the clock's start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            if (deeplink != null) {
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(deeplink)
            }
            val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
            val next = waitFor(timeout) { shadowOf(splash).nextStartedActivity }
            val main = Robolectric.buildActivity(MainActivity_::class.java, next).setup().get()
            waitFor(timeout) {
                main.takeIf {
                    it.cover.visibility == View.GONE && it.bottomNavigation.items.isNotEmpty() && sideMenu(it).isNotEmpty()
                }
            }
            return main
        }

        /** Runs the main looper (and its clock) until [check] gives a value. */
        fun <T> waitFor(timeout: Duration, check: () -> T?): T {
            val end = System.nanoTime() + timeout.toNanos()
            while (System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                check()?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("the app did not get there within $timeout")
        }

        /** The intent of the player screen that [main] has started, once it has. */
        fun startedPlayer(main: MainActivity, timeout: Duration = Duration.ofSeconds(60)): Intent = waitFor(timeout) {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == PlaybackActivity::class.java.name }
        }

        /** The player screen that [main] has started, made and shown. */
        fun openedPlayer(main: MainActivity, timeout: Duration = Duration.ofSeconds(60)): ActivityController<PlaybackActivity> =
            Robolectric.buildActivity(PlaybackActivity::class.java, startedPlayer(main, timeout)).setup()

        /** The player's fragment in [player], once it is there. */
        fun playerFragment(player: PlaybackActivity, timeout: Duration = Duration.ofSeconds(60)): OttPlaybackFragment = waitFor(timeout) {
            player.supportFragmentManager.findFragmentByTag(PlaybackActivity.PLAYBACK_FRAGMENT_TAG) as? OttPlaybackFragment
        }

        /** The toolbar, the side menu, the bottom bar and the visible texts of each screen shown. */
        fun describe(main: MainActivity): String = buildString {
            appendLine("Toolbar: ${main.toolbar.title ?: ""}")
            appendLine("Side menu: " + (texts(main.findViewById(R.id.menu_header)) + sideMenu(main)).joinToString(" | "))
            appendLine("Bottom bar: " + main.bottomNavigation.items.joinToString(" | ") { it.name })
            for ((name, id) in listOf(
                "Screen" to R.id.main_container, "Title" to R.id.title_overlay, "Front" to R.id.front_container,
                "Lock" to R.id.lock_container, "No internet" to R.id.no_internet
            )) {
                // The top screen of each container (screens stack in them).
                val screen = main.supportFragmentManager.findFragmentById(id) ?: continue
                val shown = if (main.findViewById<View>(id).visibility == View.VISIBLE) texts(screen.view) else emptyList()
                appendLine("$name (${screen.javaClass.simpleName.removeSuffix("_")}): " + shown.joinToString(" | "))
            }
            main.supportFragmentManager.fragments
                .filterIsInstance<androidx.fragment.app.DialogFragment>()
                .mapNotNull { it.dialog?.window?.decorView }
                .forEach { appendLine("Dialog: " + texts(it).joinToString(" | ")) }
        }

        fun sideMenuList(main: MainActivity): RecyclerView? =
            main.findViewById<View>(R.id.navigation_drawer).findViewById(R.id.recycler_view)

        /** The side menu's items, shown or scrolled away. */
        fun sideMenu(main: MainActivity): List<String> =
            (sideMenuList(main)?.adapter as? DynamicNavigationDrawerAdapter)
                ?.currentList?.map { it.realLabel } ?: emptyList()

        /** Scrolls the side menu to the item [label] and clicks it. */
        fun clickSideMenu(main: MainActivity, label: String, timeout: Duration = Duration.ofSeconds(60)) {
            val list = sideMenuList(main)!!
            val item = sideMenu(main).indexOf(label)
            list.scrollToPosition(item)
            waitFor(timeout) { list.findViewHolderForAdapterPosition(item) }.itemView.performClick()
        }

        /** Clicks the tile [title] of the row [row] in [screen]. */
        fun clickTile(screen: View, row: String, title: String, timeout: Duration = Duration.ofSeconds(60)) {
            // The row is looked up anew until its tile is shown: a reload (as after a sign-in) replaces the rows, and a
            // tile taken off the screen can't be tapped.
            waitFor(timeout) {
                val header = screen.all().firstOrNull { it.id == R.id.sectionTitle && (it as TextView).text.toString() == row } ?: return@waitFor null
                val products = generateSequence(header.parent as View) { it.parent as? View }.firstNotNullOf { it.findViewById<RecyclerView>(R.id.products) }
                val tiles = ((products.adapter as? ConcatAdapter)?.adapters?.first() ?: products.adapter) as MultiTypeAdapter
                val position = tiles.currentList.indexOfFirst { it.title == title }
                products.scrollToPosition(position)
                // The tile's cell fills in asynchronously; its click comes with it.
                products.findViewHolderForAdapterPosition(position)?.itemView?.all()?.firstOrNull { it.hasOnClickListeners() }?.takeIf { it.isShown }
            }.performClick()
        }

        /** The texts of the screen on top. */
        fun screenTexts(main: MainActivity): List<String> = texts(main.supportFragmentManager.findFragmentById(R.id.main_container)?.view)

        fun texts(view: View?): List<String> = when {
            view == null || view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.replace('\n', ' ')?.trim()?.takeIf { it.isNotEmpty() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The view and all the views in it. */
        fun View.all(): Sequence<View> =
            sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
    }
}
