/*
 * Opens a film's and a series' details screens by deep link against the test server started before
 * the class, and checks what they show and where their buttons lead. details() picks the fragment
 * on top of main_container, and screen() flattens its texts. Each check polls screen() until the
 * expected titles are present, because the content loads asynchronously. The film test then starts
 * the trailer and share intents, and the series test switches between the clips and episodes tabs
 * and changes the season.
 */
package pl.prilatro.obvolor.portal.fragments.detailsFragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackActivity
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.all
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class TvPlayDetailsFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    /**
     * Null while another fragment is on top of main_container; screen() then yields an empty list,
     * and waits keep polling.
     */
    private fun details(main: MainActivity) =
        SignIn.front(main, R.id.main_container) as? TvPlayDetailsFragment

    /** The texts of the details screen, once it is the screen on top. */
    private fun screen(main: MainActivity) = details(main)?.let { StartApp.texts(it.view) } ?: emptyList()

    @Test
    fun aFilmShowsItsDescriptionCastClipsAndSimilarFilms() {
        val main = StartApp.launch("https://tv.example/deeplink/detail/vod/film,101")
        // Waiting for the title, the clip and the similar-films header together ensures every
        // section is bound before the asserts below read the same snapshot.
        val shown = StartApp.waitFor(SignIn.timeout) {
            screen(main).takeIf { it.containsAll(listOf("The Northern Lighthouse", "Making of The Northern Lighthouse", "More like this")) }
        }
        assertTrue(shown.toString(), shown.any { it.startsWith("When the lighthouse is to be automated") })
        assertTrue(shown.toString(), shown.any { it.contains("Cast: Ilze Kalna, Jānis Ozols") })
        // The other drama comes first among the similar films.
        assertTrue(shown.toString(), shown.indexOf("Silent Harbour") > shown.indexOf("More like this"))

        // The hero's trailer goes to the player; share opens the system's share sheet with the film's link.
        details(main)!!.requireView().findViewById<View>(R.id.trailer).performClick()
        // The extras carry the product id and the video type as an ordinal; the defaults 0 and -1
        // fail the comparisons when an extra is absent.
        val trailer = StartApp.startedPlayer(main, SignIn.timeout)
        assertEquals(101, trailer.getIntExtra(PlaybackActivity.BUNDLE_PRODUCT_ID, 0))
        assertEquals(VideoType.TRAILER.ordinal, trailer.getIntExtra(PlaybackActivity.BUNDLE_VIDEO_TYPE, -1))
        details(main)!!.requireView().findViewById<View>(R.id.share).performClick()
        // The share sheet is a chooser whose wrapped intent holds the text: the title, a colon,
        // then the film's http link.
        val share = StartApp.waitFor(SignIn.timeout) { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text, text!!.startsWith("The Northern Lighthouse: http"))
    }

    @Test
    fun aSeriesListsTheClipsAndTheEpisodesOfTheChosenSeason() {
        // The series opens on its first season, so that season's episodes are listed and Season
        // 2's episode Return is not.
        val main = StartApp.launch("https://tv.example/deeplink/detail/serial/riga-nights,201")
        StartApp.waitFor(SignIn.timeout) {
            screen(main).takeIf { it.containsAll(listOf("Riga Nights", "Season 1", "Season 2", "The Bridge", "Market Day")) }
        }
        assertFalse(screen(main).contains("Return"))

        // The clips tab lists the season's clips in place of the episodes; the episodes tab brings them back.
        fun tab(name: String) = details(main)!!.requireView().all().first { it is TextView && it.text.toString() == name }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }
        // tab() climbs from the tab's label to the nearest ancestor with a click listener, and
        // that view receives the click.
        tab("Clips").performClick()
        // The wait needs the clip present and the episode Market Day gone, so it passes only once
        // the list has been replaced, not merely extended.
        StartApp.waitFor(SignIn.timeout) { screen(main).takeIf { it.contains("Riga Nights: the bridge scene") && !it.contains("Market Day") } }
        tab("Episodes").performClick()

        // The season row is found by its title text view, and the click goes to that view's
        // parent.
        details(main)!!.requireView().all()
            .first { it is TextView && it.id == R.id.title && it.text.toString() == "Season 2" }
            .let { it.parent as View }
            .performClick()
        // Season 2's episodes replace Season 1's, so The Bridge must no longer be shown.
        val season2 = StartApp.waitFor(SignIn.timeout) { screen(main).takeIf { it.containsAll(listOf("Return", "Harbour Lights")) } }
        assertFalse(season2.toString(), season2.contains("The Bridge"))
    }
}
