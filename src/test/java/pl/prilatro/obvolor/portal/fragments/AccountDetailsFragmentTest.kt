package pl.prilatro.obvolor.portal.fragments

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.orders.MyOrdersFragment
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class AccountDetailsFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun accountScreensShowTheSubscribersDataAndForgetMeLogsOut() {
        val main = SignIn.anna(StartApp.launch())

        main.showBillingDetails()
        val billing = SignIn.waitFor(main, BillingDetailsFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { billing.view?.takeIf { SignIn.showsText(it, "Basic plan") && billing.adapter.itemCount == 2 } }

        main.showMyPlan()
        val plan = SignIn.waitFor(main, MyPlanFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { plan.view?.takeIf { SignIn.showsText(it, "Basic plan") && SignIn.showsText(it, "anna@example.com") } }

        main.showMyOrders()
        val orders = SignIn.waitFor(main, MyOrdersFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { orders.view?.takeIf { SignIn.showsText(it, "Baltic Summer") } }

        main.showAccountDetails()
        val account = SignIn.waitFor(main, AccountDetailsFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { account.view?.takeIf { SignIn.showsText(it, "anna@example.com") } }
        assertTrue(SignIn.textOf(account.view), SignIn.showsText(account.view, "+37120000001"))

        fun forgetMe(button: Int) {
            val screen = SignIn.waitFor(main, AccountDetailsFragment::class.java)
            StartApp.waitFor(SignIn.timeout) { screen.view?.findViewById<View>(R.id.forget_me) }.performClick()
            val forget = StartApp.waitFor(SignIn.timeout) {
                main.supportFragmentManager.fragments.filterIsInstance<ForgetMeDialogFragment>().firstOrNull()?.takeIf { it.view != null }
            }
            forget.requireView().findViewById<View>(button).performClick()
            StartApp.waitFor(SignIn.timeout) { forget.takeIf { !it.isAdded } }
        }
        forgetMe(R.id.not_accepted_button)
        assertTrue(main.loginManager.isLoggedIn)
        main.showAccountDetails()
        forgetMe(R.id.accepted_button)
        StartApp.waitFor(SignIn.timeout) { main.loginManager.takeIf { !it.isLoggedIn } }
    }
}
