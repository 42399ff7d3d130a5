/*
 * Drives a partner sign-on from a login deep link. It opens the second sign-in method, picks the
 * PartnerNet row once the partner list has rows, and waits for the web view inside
 * SSOLoginFragment. The test then fetches the page that view loaded itself and hands the page's
 * redirect target to the view's client as a main-frame redirect, as a browser would. Reaching the
 * profiles screen marks the finished login, and only then is the user id read.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.ProfilesFragment
import pl.prilatro.obvolor.portal.managers.SignIn
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SSOLoginFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun aPartnersPageThatRedirectsBackLogsIn() {
        val main = StartApp.launch("https://tv.example/deeplink/subscriber/login")
        val login = SignIn.loginMethod(main, 1)
        SignIn.click(StartApp.waitFor(SignIn.timeout) { login.view?.findViewById<RecyclerView>(R.id.partners_list)?.takeIf { it.childCount > 0 } }, "PartnerNet")
        val web = StartApp.waitFor(SignIn.timeout) {
            login.childFragmentManager.findFragmentByTag(SSOLoginFragment.TAG)?.view?.findViewById<WebView>(R.id.web_view)
        }

        // The web view loads the partner's page, which sends it back to the portal's popup.
        val page = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
        // Without this, the connection would follow the redirect and the Location header would be
        // gone. The test needs the redirect target itself, so it can route it through the web
        // view's own client below.
        page.instanceFollowRedirects = false
        val back = Uri.parse(page.getHeaderField("Location"))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = back
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        SignIn.waitFor(main, ProfilesFragment::class.java, R.id.front_container)
        assertEquals(7002, main.loginManager.userId)
    }
}
