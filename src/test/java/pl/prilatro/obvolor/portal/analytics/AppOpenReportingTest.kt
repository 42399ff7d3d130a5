package pl.prilatro.obvolor.portal.analytics

import androidx.test.platform.app.InstrumentationRegistry
import com.galverex.player.npawanalytics.GalverexPlayerNpawAnalytics
import org.junit.Assert.assertEquals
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
        // NPAW app analytics start with the account code of the portal's info.
        assertEquals("portalstandin", StartApp.waitFor(TIMEOUT) { GalverexPlayerNpawAnalytics.accountCode })
        // On a first start the portal's settings are not known yet; the app reports its open when it comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main)

        val calls = StartApp.waitFor(TIMEOUT) {
            StartApp.server.ipressoCalls().drop(since).takeIf { calls -> calls.any { key(it) == "application_open" } }
        }
        assertTrue(calls.first()["path"].toString().endsWith("contactAnonymousCreate"))
        assertTrue(body(calls.first { key(it) == "application_open" })["idContact"].toString().isNotBlank())
        // With the customer and app ids of the portal's info.
        assertEquals(listOf("cust-4711" to "app-portal-lv"), calls.map { body(it)["idCustomer"] to it["appId"] }.distinct())
        StartApp.waitFor(TIMEOUT) { GalverexPlayerNpawAnalytics.events.takeIf { "application_open" in it } }
        StartApp.clickSideMenu(main, "Settings")
        StartApp.waitFor(TIMEOUT) { GalverexPlayerNpawAnalytics.viewChanges.takeIf { "MAIN" in it } }
    }

    private companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }
}
