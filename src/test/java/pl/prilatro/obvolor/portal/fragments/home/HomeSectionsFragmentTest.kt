/*
 * Walks the home screen's sections into the pages they lead to, against the test server started
 * once per class. The first test follows the films row's View all link to the films page and
 * checks that a genre and a sort order reload its catalogue. The second waits until each expected
 * kind of section fragment is on home, then follows a collection tile, a sport category with its
 * event, and the event's paged catalogue. Each step polls with StartApp.waitFor because screens
 * load asynchronously, and fragments are found either on top of main_container or by class.
 */
package pl.prilatro.obvolor.portal.fragments.home

import android.view.View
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
import pl.prilatro.obvolor.portal.StartApp.Companion.all
import pl.prilatro.obvolor.portal.fragments.BannerItemFragment
import pl.prilatro.obvolor.portal.fragments.CollectionFragment
import pl.prilatro.obvolor.portal.fragments.ScheduleSectionFragment
import pl.prilatro.obvolor.portal.fragments.SectionFragment
import pl.prilatro.obvolor.portal.fragments.UniversalSectionsFragment
import pl.prilatro.obvolor.portal.fragments.epg.EpgLiveFragment
import pl.prilatro.obvolor.portal.fragments.events.EventDetailFragment
import pl.prilatro.obvolor.portal.fragments.hero.SectionHeroFragment
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.ui.sports.SportsBaseFragment
import pl.prilatro.obvolor.portal.ui.vod.CatalogListAdapter

@RunWith(RobolectricTestRunner::class)
class HomeSectionsFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    @Test
    fun homeRowsLeadToAFilmsPageWhoseGenreAndSortReloadIt() {
        val main = StartApp.launch()
        // All six labels must be shown at once, so the rows of films, series, clips and catch-up
        // have loaded before the films row is searched.
        StartApp.waitFor(SignIn.timeout) {
            StartApp.screenTexts(main).takeIf { it.containsAll(listOf("New films", "The Northern Lighthouse", "Series", "Riga Nights", "Clips", "Catch-up")) }
        }

        // "View all" of the films row opens the films page.
        val newFilms = SignIn.front(main, R.id.main_container)!!.requireView().all()
            .first { it.id == R.id.sectionTitle && (it as TextView).text.toString() == "New films" }
        (newFilms.parent as View).findViewById<View>(R.id.view_all_text).performClick()
        // The front of main_container must be UniversalSectionsFragment with its Popular films
        // section shown; only then has the films page replaced home.
        StartApp.waitFor(SignIn.timeout) {
            (SignIn.front(main, R.id.main_container) as? UniversalSectionsFragment)
                ?.takeIf { StartApp.screenTexts(main).contains("Popular films") }
        }

        // Picking a genre in the title overlay reloads the page for it, with its catalogue.
        main.findViewById<View>(R.id.categories_title).performClick()
        // The genre row must have Drama as its only text, so rows with more text do not match.
        val genres = main.findViewById<RecyclerView>(R.id.categories)
        StartApp.waitFor(SignIn.timeout) { (0 until genres.childCount).map { genres.getChildAt(it) }.firstOrNull { StartApp.texts(it) == listOf("Drama") } }
            .performClick()
        // The catalogue list appears after the genre reload, so its lookup is repeated until it is
        // found.
        val catalogue = StartApp.waitFor(SignIn.timeout) { main.findViewById<RecyclerView>(R.id.itemList) }
        // Titles come from the paging adapter's snapshot, so loaded items that are off screen
        // count too.
        fun titles() = (catalogue.adapter as CatalogListAdapter).snapshot().items.map { it.title }
        StartApp.waitFor(SignIn.timeout) { titles().takeIf { it.isNotEmpty() } }
        // Only the Drama films are listed, in A–Z order, and Baltic Summer is no longer shown.
        assertEquals(listOf("Silent Harbour", "The Northern Lighthouse"), titles())
        assertFalse(StartApp.screenTexts(main).contains("Baltic Summer"))

        main.findViewById<Spinner>(R.id.sortSpinner).setSelection(1) // Z–A
        // Selecting the second sort entry reverses the order, and the wait expects exactly that
        // list.
        StartApp.waitFor(SignIn.timeout) { titles().takeIf { it == listOf("The Northern Lighthouse", "Silent Harbour") } }
    }

    @Test
    fun homeSectionKindsLeadToCollectionSportEventAndPagedCatalogue() {
        val main = StartApp.launch()
        // home is taken once and reused below for the sport tile after popBackStackImmediate.
        val home = SignIn.front(main, R.id.main_container)!!
        val kinds = listOf(SectionHeroFragment::class.java, BannerItemFragment::class.java, SectionFragment::class.java,
            EpgLiveFragment::class.java, ScheduleSectionFragment::class.java)
        // Each of the five kinds must have at least one child fragment of home before any tile is
        // clicked.
        StartApp.waitFor(SignIn.timeout) { kinds.takeIf { it.all { kind -> home.childFragmentManager.fragments.any(kind::isInstance) } } }

        // A section tile opens the whole section.
        StartApp.clickTile(home.requireView(), "Collections", "Documentaries")
        val collection = SignIn.waitFor(main, CollectionFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { StartApp.screenTexts(main).takeIf { it.contains("Amber Road") } }
        // The collection's toolbar takes the name of the tile that opened it.
        assertEquals("Documentaries", collection.toolbar.title)
        // popBackStackImmediate returns to home synchronously, so home's view can be searched at
        // once.
        main.supportFragmentManager.popBackStackImmediate()

        // A sport category opens its page; its event opens the event's page.
        StartApp.clickTile(home.requireView(), "Sports", "Sport")
        val sport = SignIn.waitFor(main, SportsBaseFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { StartApp.screenTexts(main).takeIf { it.containsAll(listOf("Sport", "Coming up in sport")) } }
        // The event tile is looked for inside the sport page's view, not home's.
        StartApp.clickTile(sport.requireView(), "Coming up in sport", "Ice Hockey Live")
        val event = SignIn.waitFor(main, EventDetailFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { StartApp.screenTexts(main).takeIf { it.containsAll(listOf("Ice Hockey Live", "More sport", "This week on TV")) } }

        // "View all" of the week's catalogue section opens it paged: more comes on scrolling to its end.
        val week = event.requireView().all().first { it.id == R.id.sectionTitle && (it as TextView).text.toString() == "This week on TV" }
        // The View all link is searched for upward, through the title's ancestors, and the first
        // one holding it is used.
        generateSequence(week.parent as View) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.view_all_text) }.performClick()
        // Only the itemList inside front_container is taken, not any other view with that id in
        // the activity.
        val catalogue = StartApp.waitFor(SignIn.timeout) { main.findViewById<View>(R.id.front_container).findViewById<RecyclerView>(R.id.itemList) }
        val adapter = catalogue.adapter as CatalogListAdapter
        // first is the item count of the first page; scrolling to its last item makes the adapter
        // load more, so the count rises above first.
        val first = StartApp.waitFor(SignIn.timeout) { adapter.itemCount.takeIf { it > 0 } }
        catalogue.scrollToPosition(first - 1)
        StartApp.waitFor(SignIn.timeout) { adapter.itemCount.takeIf { it > first } }
        // The first page holds 100 items.
        assertEquals(100, first)
    }
}
