package pl.prilatro.obvolor.portal.fragments.upsell

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_

@RunWith(RobolectricTestRunner::class)
class UpsellDialogFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun upsellShowsTheOfferFromThePortal() {
        val main = SignIn.anna(StartApp.launch())
        val channel = IxdaDorClient_.getInstance_(main).getItemById(402).blockingGet()
        UpsellDialogFragment.newInstance(main.supportFragmentManager, channel)
        val upsell = StartApp.waitFor(SignIn.timeout) {
            main.supportFragmentManager.findFragmentByTag(UpsellDialogFragment.UPSELL_DIALOG_TAG)?.view
        }
        StartApp.waitFor(SignIn.timeout) { upsell.takeIf { SignIn.showsText(it, "Sport add-on") } }
    }
}
