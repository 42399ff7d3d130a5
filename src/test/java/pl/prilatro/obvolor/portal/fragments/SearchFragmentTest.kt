package pl.prilatro.obvolor.portal.fragments

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.all
import pl.prilatro.obvolor.portal.fragments.detailsFragment.TvPlayDetailsFragment
import pl.prilatro.obvolor.portal.managers.SignIn
import java.time.LocalTime
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    @Test
    fun aQueryShowsItsResultsByKindAndAResultOpensItsDetails() {
        val main = StartApp.launch("https://tv.example/deeplink/search")
        val search = SignIn.waitFor(main, SearchFragment::class.java)

        // Too short a query is refused with a message; the search waits for three characters.
        search.search.setQuery("li", false)
        SignIn.waitFor(main) { StartApp.screenTexts(main).takeIf { it.contains(search.getString(R.string.error_keyword_too_short)) } }

        // A film, a clip and a programme on a channel match; each kind gets its own row.
        search.search.setQuery("lighthouse", false)
        val shown = SignIn.waitFor(main) {
            StartApp.screenTexts(main).takeIf {
                it.contains("Explore titles related to \"lighthouse\"") &&
                    it.containsAll(listOf("The Northern Lighthouse", "CATCH-UP", "Making of The Northern Lighthouse"))
            }
        }
        // Each row's title counts its results: the film, its airings (past ones as catch-up), the clip. The film airs
        // 07:00-09:00 UTC on each of the guide's six days from two days ago, and airings that ended 48 hours ago or
        // more are not found: that of two days ago drops out at 09:00.
        val airings = if (LocalTime.now(ZoneOffset.UTC).isBefore(LocalTime.of(9, 0))) 6 else 5
        val rows = listOf("Series", "Movies", "Live TV", "Clips")
        assertEquals(shown.toString(), listOf("Movies (1)", "Live TV ($airings)", "Clips (1)"),
            shown.filter { text -> rows.any { text.startsWith("$it (") } })

        // A query matching nothing says so and leaves no rows.
        search.search.setQuery("zzzzzz", false)
        SignIn.waitFor(main) { StartApp.screenTexts(main).takeIf { it.contains("No results") } }
        assertTrue(StartApp.screenTexts(main).toString(), StartApp.screenTexts(main).none { it.startsWith("Movies") || it.startsWith("Clips") })

        // A found film opens its details.
        search.search.setQuery("harbour", false)
        val film = SignIn.waitFor(main) {
            search.requireView().all().firstOrNull { it is TextView && it.text.toString() == "Silent Harbour" }
        }
        generateSequence(film) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        SignIn.waitFor(main) {
            (SignIn.front(main, R.id.main_container) as? TvPlayDetailsFragment)?.takeIf { StartApp.screenTexts(main).contains("Silent Harbour") }
        }
    }
}
