package pl.prilatro.obvolor.portal.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.fragments.detailsFragment.TvPlayDetailsFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    private val timeout = Duration.ofSeconds(30)

    private fun top(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_container)

    /** The texts of the screen on top. */
    private fun screen(main: MainActivity) = StartApp.texts(top(main)?.view)

    /** [StartApp.waitFor], telling what the app shows when it does not get there. */
    private fun <T> waitFor(main: MainActivity, check: () -> T?): T =
        try {
            StartApp.waitFor(timeout, check)
        } catch (e: AssertionError) {
            throw AssertionError(e.message + "\n" + StartApp.describe(main))
        }

    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    @Test
    fun aQueryShowsItsResultsByKindAndAResultOpensItsDetails() {
        val main = StartApp.launch("https://tv.example/deeplink/search")
        val search = waitFor(main) { top(main) as? SearchFragment }

        // Too short a query is refused with a message; the search waits for three characters.
        search.search.setQuery("li", false)
        waitFor(main) { screen(main).takeIf { it.contains(search.getString(R.string.error_keyword_too_short)) } }

        // A film, a clip and a programme on a channel match; each kind gets its own row.
        search.search.setQuery("lighthouse", false)
        val shown = waitFor(main) {
            screen(main).takeIf {
                it.contains("Explore titles related to \"lighthouse\"") &&
                    it.containsAll(listOf("The Northern Lighthouse", "CATCH-UP", "Making of The Northern Lighthouse"))
            }
        }
        // Each row's title counts its results: the film, its airings (past ones as catch-up), the clip.
        val rows = listOf("Series", "Movies", "Live TV", "Clips")
        assertEquals(shown.toString(), listOf("Movies (1)", "Live TV (6)", "Clips (1)"),
            shown.filter { text -> rows.any { text.startsWith("$it (") } })

        // A query matching nothing says so and leaves no rows.
        search.search.setQuery("zzzzzz", false)
        waitFor(main) { screen(main).takeIf { it.contains("No results") } }
        assertTrue(screen(main).toString(), screen(main).none { it.startsWith("Movies") || it.startsWith("Clips") })

        // A found film opens its details.
        search.search.setQuery("harbour", false)
        val film = waitFor(main) {
            search.requireView().all().firstOrNull { it is TextView && it.text.toString() == "Silent Harbour" }
        }
        generateSequence(film) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor(main) {
            (top(main) as? TvPlayDetailsFragment)?.takeIf { screen(main).contains("Silent Harbour") }
        }
    }
}
