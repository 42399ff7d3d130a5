package pl.obvolor.recorder

import com.google.android.exoplayer.WidevineStoringDrmCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.OfflineManager_
import pl.prilatro.obvolor.portal.models.OfflineItem
import pl.prilatro.obvolor.portal.models.ProductDetails
import java.time.Duration

/** The parts of the older player and recorder that the app's start runs. */
@RunWith(RobolectricTestRunner::class)
class LocalRecordManagerTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun theStartRemovesALegacyDownloadThatHasNoNewerCounterpart() {
        // The app's start has set up the offline manager, which started the legacy record manager.
        val offlineManager = OfflineManager_.getInstance_(RuntimeEnvironment.getApplication())
        val manager = StartApp.waitFor(Duration.ofSeconds(30)) {
            offlineManager.localRecordManager.takeIf { it.state == LocalRecordManager.LrmState.Operational }
        }
        assertSame(LocalRecordManager.getInstance(), manager)
        assertEquals(
            "http://127.0.0.1/licence?persistent=true&duration=3600",
            WidevineStoringDrmCallback.makeRequestPersistent("http://127.0.0.1/licence", 3600L)
        )

        // A download of the legacy recorder: its files and its entry, with no download of the newer library.
        manager.getManifestFile("4711").apply { parentFile!!.mkdirs() }.writeText("<MPD/>")
        val legacy = OfflineItem(ProductDetails().apply { id = 101 }).apply { lrmId = "4711"; downloadId = 1 }
        offlineManager.downloads[7001] = arrayListOf(legacy)

        // The record manager reports that it is operational, as after its storage scan.
        offlineManager.lrmListener.onStateChanged(LocalRecordManager.LrmState.Operational)

        StartApp.waitFor(Duration.ofSeconds(30)) { true.takeIf { manager.getItemState("4711") == LocalRecordManager.RecState.NotFound } }
        assertFalse(manager.getContentDir("4711").exists())
        assertTrue(offlineManager.downloads[7001]!!.isEmpty())
    }
}
