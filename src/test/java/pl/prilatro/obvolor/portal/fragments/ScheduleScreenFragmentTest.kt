/*
 * Checks the home screen's schedule section without signing in. Today's list is grouped into live,
 * upcoming and catch-up. Another day picked from the date strip is shown as a grid. The expected
 * day is computed with TimeProvider's local conversion, the same one applied to each grid item's
 * times.
 */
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
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.views.bindAdapters.MultiTypeAdapter

@RunWith(RobolectricTestRunner::class)
class ScheduleScreenFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    @Test
    fun theHomeScheduleListsTodayByLiveUpcomingAndCatchUpAndAnotherDayInAGrid() {
        val main = StartApp.launch()
        val home = SignIn.front(main, R.id.main_container)!!
        // The section is looked up by its tag in the home fragment's child manager. The safe cast
        // gives null until it is added, so the wait retries.
        val schedule = StartApp.waitFor(SignIn.timeout) { home.childFragmentManager.findFragmentByTag("schedule_epg") as? ScheduleSectionFragment }

        // Today: each channel's programme on now, the ones to come and the ones to catch up.
        val today = StartApp.waitFor(SignIn.timeout) { schedule.sectionAdapter.currentList.takeIf { it.isNotEmpty() } }
        // The three groups come in this order.
        assertEquals(listOf("Live now", "Upcoming", "Catch-up"), today.map { it.title })
        // Sorted because only the set of channels is checked, not their order: exactly one live
        // item for each of 401, 402 and 403.
        assertEquals(listOf(401, 402, 403), today[0].items.map { it.liveId }.sorted())
        assertTrue(today.toString(), today[1].items.isNotEmpty() && today[2].items.isNotEmpty())

        // Another day in the strip lists that day's programmes of every channel, under the day's name.
        val strip = schedule.childFragmentManager.fragments.filterIsInstance<DatesFragment>().single().requireView()
        val labels = strip.all().filterIsInstance<TextView>().toList()
        // Clicks the label after Today in the strip's view order, which the test takes as
        // tomorrow.
        labels[labels.indexOfFirst { it.text.toString() == "Today" } + 1].performClick()
        val time = TimeProvider.instance!!
        // Tomorrow in local time, matching the label clicked above.
        val tomorrow = time.toLocal(time.instantNow()).toLocalDate().plusDays(1)
        val grid = StartApp.waitFor(SignIn.timeout) {
            (schedule.binding.gridRecyclerView.adapter as MultiTypeAdapter).currentList
                .takeIf { it.isNotEmpty() && schedule.binding.dayTitle.visibility == View.VISIBLE }
        }
        // Only items starting tomorrow are checked for these titles; the grid's full title list is
        // the failure message.
        assertTrue(grid.map { it.title }.toString(), grid.filter { time.toLocal(it.since).toLocalDate() == tomorrow }.map { it.title }
            .containsAll(listOf("Morning News", "Ice Hockey Live", "Morning Cartoons")))
        // Every item ends tomorrow or later, so nothing that ends before tomorrow is in the grid.
        assertTrue(grid.all { time.toLocal(it.till).toLocalDate() >= tomorrow })
    }
}
