/*
 * Checks two download cases built on OfflineDownloadsTest's helpers, with the record manager
 * replaced after each test. An episode downloaded from its series page must appear in the episodes
 * list opened from its series' row in the downloads screen. A download with too little free space
 * must bring up the not-enough-space dialog. Once space is registered again, the same dialog's
 * button, pressed over a cellular network, must raise the mobile-data warning.
 */
package pl.prilatro.obvolor.portal.managers

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import pl.obvolor.recorder.LocalRecordManager
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.EpisodesListFragment
import pl.prilatro.obvolor.portal.managers.OfflineDownloadsTest.Companion.TIMEOUT

@RunWith(RobolectricTestRunner::class)
class OfflineDownloadChecksTest {

    @After
    fun freeRecordManager() {
        // Replaced after every test so that the next test's OfflineManager set-up finds an
        // uninitialised instance.
        LocalRecordManager.instance = LocalRecordManager()
    }

    @Test
    fun aDownloadedEpisodeIsListedUnderItsSeries() {
        val main = OfflineDownloadsTest.signedIn()
        // The episode is reached through its series page, so page is the series path rather than
        // the default film path.
        OfflineDownloadsTest.download(main, 2101, "360p", "The Bridge", "serial/riga-nights,201")

        OfflineDownloadsTest.row(OfflineDownloadsTest.openDownloads(main, "Riga Nights"), "Riga Nights").performClick()
        StartApp.waitFor(TIMEOUT) {
            (SignIn.front(main, R.id.main_container) as? EpisodesListFragment)
                ?.takeIf { list -> list.items.any { it.product.id == 2101 } }
        }
    }

    @Test
    fun aDownloadWithTooLittleSpaceIsRefusedAndOverMobileDataWarnedOf() {
        val main = OfflineDownloadsTest.signedIn()
        val storage = OfflineManager.Utils.getInternalStorageDir(main)
        // With one block in total, one free and one available, the storage has almost no room, so
        // the 480p download is refused.
        ShadowStatFs.registerStats(storage, 1, 1, 1)
        val dialog = OfflineDownloadsTest.choose(main, 101, "480p", "The Northern Lighthouse")
        dialog.download.performClick()
        StartApp.waitFor(TIMEOUT) {
            ShadowDialog.getLatestDialog()?.takeIf { SignIn.showsText(it.window!!.decorView, "Not enough free space") }
        }

        // With room but on mobile data, the download waits for the warning to be accepted.
        ShadowStatFs.registerStats(storage, 2_000_000, 2_000_000, 2_000_000)
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        // Adds the cellular transport to the capabilities that signedIn registered for the active
        // network.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        dialog.download.performClick()
        StartApp.waitFor(TIMEOUT) { main.supportFragmentManager.findFragmentByTag("warning_mobile_network_data") }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }
}
