/*
 * Walks a signed-in user through the account screens the main activity opens, and checks what each
 * one shows once its data has loaded. Each screen is found by fragment class with SignIn.waitFor,
 * then the test waits for the wanted texts in its view. The first test ends with forget me, first
 * declined and then accepted. The second test signs in an account whose side menu offers billing
 * details.
 */
package pl.prilatro.obvolor.portal.fragments

import android.view.View
import org.junit.Assert.assertEquals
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
        // Billing details are an AMB tenant's; this account is LV.
        assertEquals(View.GONE, main.findViewById<View>(R.id.billing_details).visibility)

        main.showMyPlan()
        val plan = SignIn.waitFor(main, MyPlanFragment::class.java)
        // Waits for both texts, so the check passes only when the plan screen is filled in.
        StartApp.waitFor(SignIn.timeout) { plan.view?.takeIf { SignIn.showsText(it, "Basic plan") && SignIn.showsText(it, "anna@example.com") } }

        main.showMyOrders()
        val orders = SignIn.waitFor(main, MyOrdersFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { orders.view?.takeIf { SignIn.showsText(it, "Baltic Summer") } }

        main.showAccountDetails()
        val account = SignIn.waitFor(main, AccountDetailsFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { account.view?.takeIf { SignIn.showsText(it, "anna@example.com") } }
        // The screen's whole text is the failure message, so a mismatch shows what was there.
        assertTrue(SignIn.textOf(account.view), SignIn.showsText(account.view, "+37120000001"))

        // Looks the account screen up again, opens its forget-me dialog, presses the given button,
        // and returns once the dialog is no longer added.
        fun forgetMe(button: Int) {
            val screen = SignIn.waitFor(main, AccountDetailsFragment::class.java)
            StartApp.waitFor(SignIn.timeout) { screen.view?.findViewById<View>(R.id.forget_me) }.performClick()
            val forget = StartApp.waitFor(SignIn.timeout) {
                main.supportFragmentManager.fragments.filterIsInstance<ForgetMeDialogFragment>().firstOrNull()?.takeIf { it.view != null }
            }
            forget.requireView().findViewById<View>(button).performClick()
            StartApp.waitFor(SignIn.timeout) { forget.takeIf { !it.isAdded } }
        }
        // Declining keeps the session; this is checked right after the dialog closes.
        forgetMe(R.id.not_accepted_button)
        assertTrue(main.loginManager.isLoggedIn)
        // The account screen is opened again so the helper finds it for the second run.
        main.showAccountDetails()
        forgetMe(R.id.accepted_button)
        // Logging out after acceptance is awaited, not asserted at once.
        StartApp.waitFor(SignIn.timeout) { main.loginManager.takeIf { !it.isLoggedIn } }
    }

    @Test
    fun billingDetailsFromTheSideMenuShowThePlanAndListThePaymentHistory() {
        val main = SignIn.signIn(StartApp.launch(), "aiga@example.com", "aiga-pass-5")
        // Tapping signed_in opens the side menu whose header holds billing details.
        main.findViewById<View>(R.id.signed_in).performClick()
        // The side menu's header lists billing details for an AMB tenant once opened.
        SignIn.waitFor(main) { main.findViewById<View>(R.id.billing_details).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val billing = SignIn.waitFor(main, BillingDetailsFragment::class.java)
        // Two rows plus the plan name mark the history as loaded before anything is read.
        val rows = SignIn.waitFor(main) { billing.billingHistory?.takeIf { it.childCount == 2 && SignIn.showsText(billing.view, "Premium plan") } }
        // containsAll ignores order and repeats, so the price counts once however many rows show
        // it.
        assertTrue(SignIn.textOf(rows), StartApp.texts(rows).containsAll(listOf("14.99 €", "Paid", "Failed")))
    }
}
