package pl.prilatro.obvolor.portal.utils.routings

import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pl.prilatro.obvolor.portal.App_
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
@Config(application = App_::class)
class RoutingActionTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun addLinkPairsTheTvShowingTheCode() {
        val main = SignIn.anna(StartApp.launch())
        val shown = ShadowDialog.getLatestDialog()
        val code = StartApp.server.newPairingCode()
        main.actionHelper.follow("https://tv.example/deeplink/add?code=$code")
        StartApp.waitFor(SignIn.timeout) { StartApp.server.pairedDevices("anna@example.com").takeIf { code in it } }
        assertSame(shown, ShadowDialog.getLatestDialog())
    }
}
