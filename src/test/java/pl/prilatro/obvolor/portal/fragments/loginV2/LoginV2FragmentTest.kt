package pl.prilatro.obvolor.portal.fragments.loginV2

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.ProfilesFragment
import pl.prilatro.obvolor.portal.fragments.home.HomeSectionsFragment
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class LoginV2FragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun passwordLoginRefusesEmptyAndWrongThenLandsOnProfilesAndHomeAndLogsOut() {
        val main = StartApp.launch()
        StartApp.clickSideMenu(main, "Sign in")
        val login = SignIn.loginMethod(main, 0)
        val email = StartApp.waitFor(SignIn.timeout) { login.view?.findViewById<EditText>(R.id.email_edit_text) }
        val password = login.requireView().findViewById<EditText>(R.id.password_edit_text)
        val logIn = login.requireView().findViewById<View>(R.id.log_in_button)

        logIn.performClick()
        StartApp.waitFor(SignIn.timeout) { login.requireView().findViewById<View>(R.id.field_invalid_text_view).takeIf { it.isShown } }

        email.setText("anna@example.com")
        password.setText("not-her-password")
        logIn.performClick()
        val error = StartApp.waitFor(SignIn.timeout) { login.requireView().findViewById<View>(R.id.login_error_card).takeIf { it.isShown } }
        assertTrue(SignIn.textOf(error), SignIn.textOf(error).isNotBlank())
        assertFalse(main.loginManager.isLoggedIn)

        // The phone tab signs in by the number, after the country prefix shown beside it.
        SignIn.click(login.requireView(), "Phone")
        login.requireView().findViewById<EditText>(R.id.phone_edit_text).setText("20000001")
        password.setText("anna-pass-1")
        logIn.performClick()
        val profiles = SignIn.waitFor(main, ProfilesFragment::class.java, R.id.front_container)
        StartApp.waitFor(SignIn.timeout) { profiles.recyclerView.takeIf { it.childCount > 0 } }
        SignIn.click(profiles.recyclerView, "Anna")
        SignIn.waitFor(main, HomeSectionsFragment::class.java)
        assertEquals(7001, main.loginManager.userId)
        // Signed in, the side menu offers My list in place of Sign in; signed out (below), the other way round.
        StartApp.waitFor(SignIn.timeout) { main.takeIf { "My list" in StartApp.sideMenu(it) && "Sign in" !in StartApp.sideMenu(it) } }

        // Logging out on the profile screen returns to the logged-out home.
        main.showProfiles(false)
        val again = SignIn.waitFor(main, ProfilesFragment::class.java, R.id.front_container)
        StartApp.waitFor(SignIn.timeout) { again.logout.takeIf { it.isShown } }.performClick()
        StartApp.waitFor(SignIn.timeout) { main.takeIf { !it.loginManager.isLoggedIn && "Sign in" in StartApp.sideMenu(it) && "My list" !in StartApp.sideMenu(it) } }
        assertEquals(7001, main.loginManager.previouslyLoggedInUserId)
        SignIn.waitFor(main, HomeSectionsFragment::class.java)
        // The screens closed on the way left no entry behind: one Back on home leaves the app.
        SignIn.waitFor(main) { main.takeIf { SignIn.front(it) == null } }
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
