package pl.prilatro.obvolor.portal.analytics

import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.analytics.ReportingTest.Companion.TIMEOUT
import pl.prilatro.obvolor.portal.analytics.ReportingTest.Companion.body
import pl.prilatro.obvolor.portal.analytics.ReportingTest.Companion.key

/**
 * The app's first start, so in a class (and JVM) of its own: the app's singletons outlive a test's
 * Application, and after another test the API info they keep would have the app report its open
 * from App.onCreate already, which leaves the open on coming back inside the app-open timeout.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenReportingTest {

    @Test
    fun theAppOpenEventReachesTheMarketingContactItCreates() {
        val since = StartApp.server.ipressoCalls().size
        val main = StartApp.launch()
        // On a first start the portal's settings are not known yet; the app reports its open when it comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main)

        val calls = StartApp.waitFor(TIMEOUT) {
            StartApp.server.ipressoCalls().drop(since).takeIf { calls -> calls.any { key(it) == "application_open" } }
        }
        assertTrue(calls.first()["path"].toString().endsWith("contactAnonymousCreate"))
        assertTrue(body(calls.first { key(it) == "application_open" })["idContact"].toString().isNotBlank())
    }

    private companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }
}
