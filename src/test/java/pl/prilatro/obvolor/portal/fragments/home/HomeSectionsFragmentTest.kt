package pl.prilatro.obvolor.portal.fragments.home

import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.fragments.UniversalSectionsFragment
import pl.prilatro.obvolor.portal.ui.vod.CatalogListAdapter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeSectionsFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    private val timeout = Duration.ofSeconds(30)

    /** The texts of the screen on top. */
    private fun screen(main: MainActivity) = StartApp.texts(main.supportFragmentManager.findFragmentById(R.id.main_container)?.view)

    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    @Test
    fun homeRowsLeadToAFilmsPageWhoseGenreAndSortReloadIt() {
        val main = StartApp.launch()
        StartApp.waitFor(timeout) {
            screen(main).takeIf { it.containsAll(listOf("New films", "The Northern Lighthouse", "Series", "Riga Nights", "Clips", "Catch-up")) }
        }

        // "View all" of the films row opens the films page.
        val newFilms = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView().all()
            .first { it.id == R.id.sectionTitle && (it as TextView).text.toString() == "New films" }
        (newFilms.parent as View).findViewById<View>(R.id.view_all_text).performClick()
        StartApp.waitFor(timeout) {
            (main.supportFragmentManager.findFragmentById(R.id.main_container) as? UniversalSectionsFragment)
                ?.takeIf { screen(main).contains("Popular films") }
        }

        // Picking a genre in the title overlay reloads the page for it, with its catalogue.
        main.findViewById<View>(R.id.categories_title).performClick()
        val genres = main.findViewById<RecyclerView>(R.id.categories)
        StartApp.waitFor(timeout) { (0 until genres.childCount).map { genres.getChildAt(it) }.firstOrNull { StartApp.texts(it) == listOf("Drama") } }
            .performClick()
        val catalogue = StartApp.waitFor(timeout) { main.findViewById<RecyclerView>(R.id.itemList) }
        fun titles() = (catalogue.adapter as CatalogListAdapter).snapshot().items.map { it.title }
        StartApp.waitFor(timeout) { titles().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Silent Harbour", "The Northern Lighthouse"), titles())
        assertFalse(screen(main).contains("Baltic Summer"))

        main.findViewById<Spinner>(R.id.sortSpinner).setSelection(1) // Z–A
        StartApp.waitFor(timeout) { titles().takeIf { it == listOf("The Northern Lighthouse", "Silent Harbour") } }
    }
}
