/*
 * Exercises offline downloads end to end: a film downloaded at a chosen quality appears in the
 * list with a size, and deleting it clears the app's and the player library's records. Playing a
 * download offers to resume at the saved position. The companion holds helpers that the download
 * tests share, used in order. signedIn prepares the network and storage and signs in, choose opens
 * a title's download dialog and picks a quality, and download also runs the download service until
 * the item is Downloaded. openDownloads and row then find the downloads screen and a title's row.
 * Every helper waits up to TIMEOUT.
 */
package pl.prilatro.obvolor.portal.managers

import android.app.Service
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.view.View
import android.widget.TextView
import com.ixdador.player.lib.offline2.GalverexMediaDownloads
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import pl.obvolor.recorder.LocalRecordManager
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.all
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.activities.offlinevideo.OfflineVideoActivity
import pl.prilatro.obvolor.portal.fragments.DownloadOptionsFragment
import pl.prilatro.obvolor.portal.fragments.OfflineListFragment
import pl.prilatro.obvolor.portal.models.OfflineItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OfflineDownloadsTest {

    @After
    fun freeRecordManager() {
        // OfflineManager's set-up initialises the legacy record manager, a singleton that refuses a second init.
        LocalRecordManager.instance = LocalRecordManager()
    }

    @Test
    fun aChosenQualityDownloadsTheFilmIntoTheDownloadsList() {
        val main = signedIn()
        download(main, 101, "480p", "The Northern Lighthouse")

        val row = StartApp.texts(row(openDownloads(main, "The Northern Lighthouse"), "The Northern Lighthouse"))
        // The row's texts must include the title and some text containing MB, so the size is
        // shown.
        assertTrue(row.toString(), "The Northern Lighthouse" in row && row.any { "MB" in it })
    }

    @Test
    fun deletingADownloadRemovesItsMediaAndEntry() {
        val main = signedIn()
        val item = download(main, 105, "360p", "The Little Fox")
        val list = openDownloads(main, "The Little Fox")

        // The row's download button offers a menu; delete asks to confirm.
        row(list, "The Little Fox").findViewById<View>(R.id.offline_button).performClick()
        // Each step opens a new dialog, so the latest one is looked up again before each click.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.accent_yes).performClick()

        val offlineManager = OfflineManager_.getInstance_(main)
        // The wait needs a non-null result, so true stands for the moment the item is gone.
        // Removal is then checked in the download client, in the player library's download index,
        // and in the list that is already open.
        StartApp.waitFor(TIMEOUT) { true.takeIf { offlineManager.getOfflineItemByProductId(105) == null } }
        assertTrue(offlineManager.client.downloads().blockingGet().none { it.id == item.downloadId })
        assertNull(GalverexMediaDownloads.offlineProvider.downloadManager.downloadIndex.getDownload(item.galverexDownloadId))
        assertTrue(list.items.none { it.product.title == "The Little Fox" })
    }

    @Test
    fun anOfflineFilmPlaysAndOffersToResumeWhereItWasLeft() {
        val main = signedIn()
        val item = download(main, 103, "360p", "Amber Road")
        // Saves 90 seconds of progress before playing. The prompt must then read 1 min 30 s, and
        // after resuming and leaving at once the stored time is still 90.
        WatchedOfflineManager_.getInstance_(main).updateWatchProgress(90, item.product).blockingAwait()

        row(openDownloads(main, "Amber Road"), "Amber Road").findViewById<View>(R.id.play).performClick()
        // Robolectric does not launch started activities itself, so the player is built from the
        // intent that the row's play button started.
        val player = Robolectric.buildActivity(OfflineVideoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val prompt = StartApp.waitFor(TIMEOUT) { player.findViewById<View>(R.id.askUserAboutBookmark).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(prompt.findViewById<TextView>(R.id.playFromBookmark).text.contains("1 min 30 s"))

        prompt.findViewById<View>(R.id.playFromBookmark).performClick()
        player.onBackPressed()

        StartApp.waitFor(TIMEOUT) { player.isFinishing.takeIf { it } }
        assertEquals(90, WatchedOfflineManager_.getInstance_(main).getPlayTime(103).blockingGet())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()

        /**
         * Twice SignIn.timeout; signedIn also passes it to the sign-in.
         */
        val TIMEOUT: Duration = Duration.ofSeconds(60)

        fun signedIn(): MainActivity {
            val main = StartApp.launch()
            // The device's network is validated, as downloads require, and its storage has room for them.
            val connectivity = main.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED).forEach { shadowOf(capabilities).addCapability(it) }
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            // Setting the capabilities does not notify anyone, so callbacks already registered are
            // told of the change directly and see the validated Wi-Fi network.
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
            // Total, free and available counts of 2,000,000 blocks; at ShadowStatFs's 4096-byte
            // blocks that is about 8.2 GB.
            ShadowStatFs.registerStats(OfflineManager.Utils.getInternalStorageDir(main), 2_000_000, 2_000_000, 2_000_000)
            return SignIn.anna(main, TIMEOUT)
        }

        /**
         * The download dialog of [productId] opened from the download button beside [title] on the page of
         * [page] (a film's page's own button, or an episode's row on its series' page), with the quality of [height] chosen.
         */
        fun choose(main: MainActivity, productId: Int, height: String, title: String, page: String = "vod/film,$productId"): DownloadOptionsFragment {
            // Navigates by deep link. page defaults to the film form vod/film,<id>, as in
            // vod/film,101, and an episode passes its series page instead.
            main.actionHelper.follow("https://tv.example/deeplink/detail/$page")
            StartApp.waitFor(TIMEOUT) {
                // Finds the first TextView whose whole text equals title, then walks up its
                // parents to the nearest one that holds a shown offline_button. This way the
                // button beside that title is clicked, not another row's.
                SignIn.front(main, R.id.main_container)?.view?.all()?.firstOrNull { it is TextView && it.text.toString() == title }
                    ?.let { generateSequence(it) { v -> v.parent as? View }.firstNotNullOfOrNull { v -> v.findViewById<View>(R.id.offline_button)?.takeIf { b -> b.isShown } } }
            }.performClick()
            // The dialog counts as ready only once its adapter has items and rows are laid out,
            // because the quality is picked from the laid-out rows.
            val dialog = StartApp.waitFor(TIMEOUT) {
                (main.supportFragmentManager.findFragmentByTag("download_options") as DownloadOptionsFragment?)
                    ?.takeIf { it.adapter.itemCount > 0 && it.recyclerView.childCount > 0 }
            }
            val rows = dialog.recyclerView
            (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.bitrate).text == height }.performClick()
            return dialog
        }

        /** Downloads [title] from its download button (see [choose]), choosing the quality of [height]. */
        fun download(main: MainActivity, productId: Int, height: String, title: String, page: String = "vod/film,$productId"): OfflineItem {
            choose(main, productId, height, title, page).download.performClick()
            // Android starts the library's download service; here the test does.
            val start = StartApp.waitFor(TIMEOUT) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(start.component!!.className) as Class<Service>, start).create().startCommand(0, 1)
            val offlineManager = OfflineManager_.getInstance_(main)
            return StartApp.waitFor(TIMEOUT) {
                // Items that are still queued or downloading give null here, so the wait continues
                // until the status is Downloaded.
                offlineManager.getOfflineItemByProductId(productId)?.takeIf { it.status == OfflineItem.OfflineItemStatus.Downloaded }
            }.also { service.destroy() }
        }

        /** The downloads screen, once it lists [title]. */
        fun openDownloads(main: MainActivity, title: String): OfflineListFragment {
            main.showOfflineItems()
            return StartApp.waitFor(TIMEOUT) {
                (SignIn.front(main, R.id.main_container) as? OfflineListFragment)
                    ?.takeIf { list -> list.items.any { it.product.title == title } }
            }
        }

        /** The list's row of [title], scrolled into view. */
        fun row(list: OfflineListFragment, title: String): View {
            val position = list.items.indexOfFirst { it.product.title == title }
            // Rows off screen have no view holder, so the list scrolls first. Callers pass a list
            // from openDownloads, which has already waited until the title is listed, so the index
            // is found.
            list.recyclerView.scrollToPosition(position)
            return StartApp.waitFor(TIMEOUT) { list.recyclerView.findViewHolderForAdapterPosition(position)?.itemView }
        }
    }
}
