/*
 * Signs in through Google and Facebook by answering their sign-in activities by hand inside
 * Robolectric, with the test server issuing the token that the portal checks. Each test opens the
 * login deep link, picks login method 2, clicks the provider's button, captures the activity
 * started for result and feeds it a successful result. The portal then shows ProfilesFragment in
 * front_container, and the login manager holds user 7001. The Facebook test first feeds an unknown
 * token and dismisses the error dialog, then signs in again with a known one.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2

import android.app.Activity
import android.content.Intent
import android.view.View
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.ProfilesFragment
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class LogInWithSocialFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun googlesSignInResultLogsInThroughThePortal() {
        // Android makes the Facebook library's content provider, which sets up its SDK, as the process starts.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val main = StartApp.launch("https://tv.example/deeplink/subscriber/login")
        val login = SignIn.loginMethod(main, 2)
        StartApp.waitFor(SignIn.timeout) { login.view?.findViewById<View>(R.id.login_with_google_button) }.performClick()
        // The button starts the provider's activity for result; the test captures that request
        // instead of running it.
        val request = StartApp.waitFor(SignIn.timeout) { shadowOf(main).nextStartedActivityForResult }

        // Google's sign-in activity answers with the account and its ID token.
        val account = GoogleSignInAccount.zab("""{"id": "g-7001", "tokenId": "${StartApp.server.signInToken("anna@example.com")}",
            "email": "anna@example.com", "expirationTime": "4102444800", "obfuscatedIdentifier": "g-7001", "grantedScopes": []}""")
        // The result is delivered for the same intent as the request, with the account built from
        // the JSON above and a success status.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        SignIn.waitFor(main, ProfilesFragment::class.java, R.id.front_container)
        assertEquals(7001, main.loginManager.userId)
    }

    @Test
    fun facebooksSignInResultLogsInThroughThePortal() {
        // The Facebook SDK setup is repeated here because each Robolectric test starts a new
        // application.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val main = StartApp.launch("https://tv.example/deeplink/subscriber/login")
        val login = SignIn.loginMethod(main, 2)
        fun signInWith(token: String) {
            StartApp.waitFor(SignIn.timeout) { login.view?.findViewById<View>(R.id.login_with_facebook_button) }.performClick()
            val request = StartApp.waitFor(SignIn.timeout) { shadowOf(main).nextStartedActivityForResult }
            // Checks that the button started the library's FacebookActivity.
            assertEquals(FacebookActivity::class.java.name, request.intent.component?.className)
            // The library's activity answers with the user's access token, for the permissions asked.
            val asked = request.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
            // The token takes the request's application id and permissions, with the user id
            // fb-7001.
            val accessToken = AccessToken(token, asked.applicationId, "fb-7001", asked.permissions, null, null,
                AccessTokenSource.CHROME_CUSTOM_TAB, null, null, null)
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
                Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(asked, accessToken)))
        }
        // The portal refuses a token it does not know.
        signInWith("not-a-known-token")
        // The refused token brings up an Unknown error dialog, which is dismissed before the
        // second attempt.
        StartApp.waitFor(SignIn.timeout) { ShadowDialog.getLatestDialog()?.takeIf { SignIn.showsText(it.window!!.decorView, "Unknown error") } }.dismiss()
        signInWith(StartApp.server.signInToken("anna@example.com"))
        SignIn.waitFor(main, ProfilesFragment::class.java, R.id.front_container)
        assertEquals(7001, main.loginManager.userId)
    }
}
