package pl.prilatro.obvolor.portal.analytics

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.obvolor.recorder.LocalRecordManager
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.activities.offlinevideo.OfflineVideoActivity
import pl.prilatro.obvolor.portal.managers.OfflineDownloadsTest
import pl.prilatro.obvolor.portal.managers.OfflineManager_
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReportingTest {

    @After
    fun freeRecordManager() {
        LocalRecordManager.instance = LocalRecordManager()
    }

    @Test
    fun playingADownloadedEpisodeReportsItsPlayerEventsToTheMarketingContact() {
        val main = OfflineDownloadsTest.signedIn()
        val item = OfflineDownloadsTest.download(main, 2101, "360p")
        val since = StartApp.server.ipressoCalls().size

        OfflineManager_.getInstance_(main).play(main, item)
        Robolectric.buildActivity(OfflineVideoActivity::class.java, StartApp.waitFor(TIMEOUT) { shadowOf(main).nextStartedActivity }).setup()

        val start = StartApp.waitFor(TIMEOUT) { StartApp.server.ipressoCalls().drop(since).firstOrNull { key(it) == "start_playing" } }
        assertEquals("The Bridge", (body(start)["parameter"] as Map<*, *>)["param_title"])
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()

        val TIMEOUT: Duration = Duration.ofSeconds(60)

        fun body(call: Map<String, Any?>) = call["body"] as Map<*, *>

        fun key(call: Map<String, Any?>) = body(call)["key"]
    }
}
