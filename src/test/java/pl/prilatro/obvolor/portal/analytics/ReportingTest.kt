/*
 * Checks that playing a downloaded episode reports to the marketing server, and that a server
 * error reaches Crashlytics with the app's log lines. The companion also holds helpers that the
 * other analytics test classes import. TIMEOUT bounds every wait. body and key read a recorded
 * server call as a map whose "body" entry is a map carrying the event "key". After each test the
 * LocalRecordManager singleton is replaced, so its state does not pass to the next test.
 */
package pl.prilatro.obvolor.portal.analytics

import org.junit.After
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.LoginRequestBody
import pl.draribex.foapp.domain.exception.NetworkException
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
        // A fresh instance after each test keeps recorder state from leaking into the next test,
        // since the singleton outlives the test's Application.
        LocalRecordManager.instance = LocalRecordManager()
    }

    @Test
    fun playingADownloadedEpisodeReportsItsPlayerEventsToTheMarketingContact() {
        val main = OfflineDownloadsTest.signedIn()
        val item = OfflineDownloadsTest.download(main, 2101, "360p", "The Bridge", "serial/riga-nights,201")
        // The mark is taken after the download, so only calls made by playing are searched.
        val since = StartApp.server.ipressoCalls().size

        OfflineManager_.getInstance_(main).play(main, item)
        // The shadow only records the intent that play started. The test builds and sets up
        // OfflineVideoActivity itself from that intent.
        Robolectric.buildActivity(OfflineVideoActivity::class.java, StartApp.waitFor(TIMEOUT) { shadowOf(main).nextStartedActivity }).setup()

        val start = StartApp.waitFor(TIMEOUT) { StartApp.server.ipressoCalls().drop(since).firstOrNull { key(it) == "start_playing" } }
        // "The Bridge" is the title passed to the download step, so the event carries the
        // downloaded episode's title.
        assertEquals("The Bridge", (body(start)["parameter"] as Map<*, *>)["param_title"])
    }

    @Test
    fun aServerErrorIsRecordedByCrashlyticsWithTheAppsLog() {
        // A wrong password: the app's network interceptor reports the server's error.
        KoinJavaComponent.get<IxdaDorRemoteService>(IxdaDorRemoteService::class.java)
            .postSubscriberLogin(LoginRequestBody.fromStandardInput("anna@example.com", "wrong")).test().await()

        // Crashlytics keeps its events among the files of the context Firebase was started with.
        val event = StartApp.waitFor(TIMEOUT) {
            // Walks the whole files tree of Firebase's context and takes the first file named
            // event… that holds the server error. The block is retried until Crashlytics has
            // written such a file.
            FirebaseApp.getInstance().applicationContext.filesDir.walk()
                .firstOrNull { it.name.startsWith("event") && it.readText().contains("Error from server") }
        }.readText()
        // The file must name the exception class, not just hold the server's message.
        assertTrue(event.contains(NetworkException::class.java.name))
        // With the lines logged through CrashlyticsUtils.log since the app's start.
        assertTrue(event.contains("I/App: Start application"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()

        /**
         * One bound for every wait in the analytics tests, imported by the other classes of this
         * package.
         */
        val TIMEOUT: Duration = Duration.ofSeconds(60)

        /**
         * Unchecked cast: a call without a map under "body" throws instead of returning null.
         */
        fun body(call: Map<String, Any?>) = call["body"] as Map<*, *>

        /**
         * null when the body has no key, which never equals the event names the tests compare
         * with.
         */
        fun key(call: Map<String, Any?>) = body(call)["key"]
    }
}
