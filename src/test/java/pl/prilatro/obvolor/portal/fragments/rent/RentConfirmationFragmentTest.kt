package pl.prilatro.obvolor.portal.fragments.rent

import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackActivity
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.PaidManager_
import pl.prilatro.obvolor.portal.managers.ProductNavigator
import pl.prilatro.obvolor.portal.managers.ProductNavigator_
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_

@RunWith(RobolectricTestRunner::class)
class RentConfirmationFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun rentingShowsThePriceGetsTheBillingAnswerAndAPaidTitlePlays() {
        val main = SignIn.anna(StartApp.launch())
        val navigator = ProductNavigator_.getInstance_(main)
        val film = IxdaDorClient_.getInstance_(main).getProductVod(104).blockingGet()
        val rent = navigator.getProductState(film)
        assertEquals(ProductNavigator.ProductAction.RENT, rent.productAction)
        rent.action.action(main, film, CompositeDisposable())

        val screen = SignIn.waitFor(main, RentConfirmationFragment::class.java, R.id.front_container)
        val price = StartApp.waitFor(SignIn.timeout) { screen.view?.findViewById<TextView>(R.id.price)?.takeIf { it.text.isNotEmpty() } }
        assertTrue(price.text.toString(), price.text.contains("3.99") || price.text.contains("3,99"))
        StartApp.waitFor(SignIn.timeout) { screen.view?.findViewById<EditText>(R.id.input_et)?.takeIf { it.isShown } }.setText("1234")
        screen.requireView().findViewById<View>(R.id.action).performClick()
        StartApp.waitFor(SignIn.timeout) { screen.view?.findViewById<View>(R.id.crm_error_layout)?.takeIf { it.isShown } }

        StartApp.server.markPaid("anna@example.com", 104)
        PaidManager_.getInstance_(main).reload()
        val play = StartApp.waitFor(SignIn.timeout) {
            navigator.getProductState(film).takeIf { it.productAction == ProductNavigator.ProductAction.PLAY }
        }
        play.action.action(main, film, CompositeDisposable())
        val playback = StartApp.waitFor(SignIn.timeout) { shadowOf(main).nextStartedActivity }
        assertEquals(PlaybackActivity::class.java.name, playback.component?.className)
    }
}
