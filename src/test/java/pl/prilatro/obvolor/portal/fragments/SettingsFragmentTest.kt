/*
 * Drives a signed-in user's settings screen in a Robolectric run against the test server, which
 * starts once before the class. It checks the version row, the About row's web link, the about
 * page, withdrawal of consent and a change of language. Each step opens its screen through the
 * main activity and then polls with StartApp.waitFor or SignIn.waitFor until the view or value
 * appears. The steps follow the app's navigation, so consent is withdrawn before home and its
 * dialog are checked, and the language change comes last.
 */
package pl.prilatro.obvolor.portal.fragments

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.galverex.android.i18n.I18N
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.home.HomeSectionsFragment
import pl.prilatro.obvolor.portal.managers.OfflineCache_
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun settingsListAboutConsentsAndAnotherLanguage() {
        // Launching by the settings deep link and signing in as anna leads to the settings
        // fragment, which SignIn.waitFor returns once it is in place.
        val main = SignIn.anna(StartApp.launch("https://tv.example/deeplink/settings"))
        val settings = SignIn.waitFor(main, SettingsFragment::class.java)
        // More than three rows must be laid out before the version row is searched for; the lambda
        // returns null until then, which keeps waitFor polling.
        val list = StartApp.waitFor(SignIn.timeout) { settings.recyclerView.takeIf { it.childCount > 3 } }
        val info = main.packageManager.getPackageInfo(main.packageName, 0)
        // The version row shows versionName followed by versionCode in brackets, e.g. "2.0 (42)"
        // for name 2.0 and code 42; the list's whole text is the failure message.
        assertTrue(SignIn.textOf(list), SignIn.showsText(list, "${info.versionName} (${info.versionCode})"))

        // The portal's About row opens its web page, signed in through a login token.
        SignIn.click(list, "About")
        // The About link is started through a chooser, so the web intent is taken out of the
        // chooser's EXTRA_INTENT.
        val web = StartApp.waitFor(SignIn.timeout) { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The redirect path is URL-encoded, with %2F for the slash of /about, and the login token
        // must be one or more word characters.
        assertTrue(web.dataString, web.dataString!!.matches(Regex("https://tv\\.example/subscriber/login\\?loginToken=\\w+&redirect=%2Fabout")))

        main.showAbout()
        val about = SignIn.waitFor(main, TvPlayAboutFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { about.text.takeIf { it.text.contains("Version 2.0 of the video portal") } }

        main.showConsents()
        val consents = SignIn.waitFor(main, PrivacyCancelFragment::class.java)
        // Waiting for the positive button to be enabled marks the consent screen as loaded; this
        // first visit is left through the negative button.
        StartApp.waitFor(SignIn.timeout) { consents.positive.takeIf { it.isEnabled } }
        consents.negative.performClick()

        // Withdrawing consent clears it, leaves the settings for home and says so.
        main.showConsents()
        val again = SignIn.waitFor(main, PrivacyCancelFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { again.positive.takeIf { it.isEnabled } }.performClick()
        // privacyAccepted() is read right after the click, so the click handler must clear it
        // synchronously.
        assertFalse(main.preferencesManager.privacyAccepted().get())
        SignIn.waitFor(main, HomeSectionsFragment::class.java)
        StartApp.waitFor(SignIn.timeout) {
            // The confirmation is looked for among all shown dialogs by its localized
            // privacy_canceled text, not taken as the latest dialog.
            ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && SignIn.showsText(it.window?.decorView, main.strings.get(R.string.privacy_canceled)) }
        }

        main.showLanguages()
        val languages = SignIn.waitFor(main, LanguagesFragment::class.java)
        // Three languages are expected in the list before a row is clicked.
        val rows = StartApp.waitFor(SignIn.timeout) { languages.view?.findViewById<RecyclerView>(R.id.languages)?.takeIf { it.childCount == 3 } }
        SignIn.click(rows, "Latviešu")
        languages.requireView().findViewById<View>(R.id.save_changes).performClick()
        // The language code is stored in the OfflineCache_ instance at once on save, but the
        // translated strings arrive later, hence the poll for the Latvian word for Home.
        assertEquals("lv", OfflineCache_.getInstance_(main).language)
        StartApp.waitFor(SignIn.timeout) { I18N.getI18NString("Home").takeIf { it == "Sākums" } }
    }
}
