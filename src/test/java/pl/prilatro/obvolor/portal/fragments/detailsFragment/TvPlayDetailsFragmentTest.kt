package pl.prilatro.obvolor.portal.fragments.detailsFragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.activities.MainActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TvPlayDetailsFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    private val timeout = Duration.ofSeconds(30)

    private fun details(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.main_container) as? TvPlayDetailsFragment

    /** The texts of the details screen, once it is the screen on top. */
    private fun screen(main: MainActivity) = details(main)?.let { StartApp.texts(it.view) } ?: emptyList()

    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    @Test
    fun aFilmShowsItsDescriptionCastClipsAndSimilarFilms() {
        val main = StartApp.launch("https://tv.example/deeplink/detail/vod/film,101")
        val shown = StartApp.waitFor(timeout) {
            screen(main).takeIf { it.containsAll(listOf("The Northern Lighthouse", "Making of The Northern Lighthouse", "More like this")) }
        }
        assertTrue(shown.toString(), shown.any { it.startsWith("When the lighthouse is to be automated") })
        assertTrue(shown.toString(), shown.any { it.contains("Cast: Ilze Kalna, Jānis Ozols") })
        // The other drama comes first among the similar films.
        assertTrue(shown.toString(), shown.indexOf("Silent Harbour") > shown.indexOf("More like this"))
    }

    @Test
    fun aSeriesListsTheEpisodesOfTheChosenSeason() {
        val main = StartApp.launch("https://tv.example/deeplink/detail/serial/riga-nights,201")
        StartApp.waitFor(timeout) {
            screen(main).takeIf { it.containsAll(listOf("Riga Nights", "Season 1", "Season 2", "The Bridge", "Market Day")) }
        }
        assertFalse(screen(main).contains("Return"))

        details(main)!!.requireView().all()
            .first { it is TextView && it.id == R.id.title && it.text.toString() == "Season 2" }
            .let { it.parent as View }
            .performClick()
        val season2 = StartApp.waitFor(timeout) { screen(main).takeIf { it.containsAll(listOf("Return", "Harbour Lights")) } }
        assertFalse(season2.toString(), season2.contains("The Bridge"))
    }
}
