package pl.prilatro.obvolor.portal.fragments.epg

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.fragments.loginV2.LoginV2Fragment
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.views.adapters.EpgLiveChannelsAdapter
import pl.prilatro.obvolor.portal.views.selectList.SelectListViewDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EpgLiveFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    private val timeout = Duration.ofSeconds(30)

    private fun top(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_container)

    /** [StartApp.waitFor], telling what the app shows when it does not get there. */
    private fun <T> waitFor(main: MainActivity, check: () -> T?): T =
        try {
            StartApp.waitFor(timeout, check)
        } catch (e: AssertionError) {
            throw AssertionError(e.message + "\n" + StartApp.describe(main))
        }

    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun channelsShowWhatIsOnAndLeadToTheirGuideByDay() {
        val main = StartApp.launch("https://tv.example/deeplink/tv")
        val live = waitFor(main) { top(main) as? EpgLiveFragment }
        val channels = live.requireView().findViewById<RecyclerView>(R.id.fragment_epg_recycler)
        val adapter = channels.adapter as EpgLiveChannelsAdapter

        // Every channel, in the portal's order, with the programme it airs now.
        waitFor(main) { adapter.currentList.takeIf { it.size == 3 } }
        assertEquals(listOf("Channel One", "Sport Arena", "Kids Planet"), adapter.currentList.map { it.tvStation.title })
        assertTrue(adapter.currentList.map { it.program?.title }.toString(), adapter.currentList.all { it.program?.isLiveNow == true })

        // The category picker narrows the list to the channels of the chosen category.
        val filter = live.requireView().findViewById<ViewGroup>(R.id.fragment_epg_filter)
        assertEquals(listOf("All categories"), StartApp.texts(filter))
        filter.getChildAt(0).performClick()
        val dialog = waitFor(main) { live.parentFragmentManager.findFragmentByTag(SelectListViewDialog.TAG) as? DialogFragment }
        val categories = waitFor(main) { dialog.dialog?.findViewById<RecyclerView>(R.id.view_select_list_dialog_list)?.takeIf { it.childCount == 4 } }
        assertEquals(listOf("All categories", "General", "Sport", "Kids TV"), categories.rows().flatMap { StartApp.texts(it) })
        categories.rows().first { StartApp.texts(it).contains("Sport") }.performClick()
        waitFor(main) { adapter.currentList.takeIf { it.map { c -> c.tvStation.title } == listOf("Sport Arena") } }
        assertEquals(listOf("Sport"), StartApp.texts(filter))

        // The channel opens its guide for today, with the programme on now unfolded.
        channels.rows().first().performClick()
        val guide = waitFor(main) { top(main) as? EpgFragmentPhone }
        fun page() = waitFor(main) { guide.childFragmentManager.fragments.filterIsInstance<EpgChannelFragment>().firstOrNull { it.view != null } }
        fun programmes() = page().let { p -> (0 until p.size()).map { p.getProgram(it) } }
        val today = TimeProvider.instance!!.toLocal(TimeProvider.instance!!.instantNow()).toLocalDate()
        fun day(p: pl.prilatro.obvolor.portal.models.Product) = TimeProvider.instance!!.toLocal(p.since).toLocalDate()
        waitFor(main) { programmes().takeIf { it.any { p -> p.title == "Ice Hockey Live" } } }
        assertTrue(programmes().map { it.title }.toString(), programmes().filter { day(it) == today }.map { it.title }
            .containsAll(listOf("Night Replay", "Sport Today", "Football Highlights", "Ice Hockey Live", "Sport Late")))
        val onNow = programmes().single { it.isLiveNow }
        val unfolded = waitFor(main) {
            page().requireView().findViewById<RecyclerView>(R.id.recyclerView).rows()
                .firstOrNull { StartApp.texts(it).contains(onNow.title) && it.findViewById<View>(R.id.preview_center_play).visibility == View.VISIBLE }
        }

        // Playing a paid channel's programme while signed out asks to sign in first.
        unfolded.findViewById<View>(R.id.preview_center_play).performClick()
        waitFor(main) {
            (main.supportFragmentManager.findFragmentById(R.id.front_container) as? LoginV2Fragment)
                ?.takeIf { main.findViewById<View>(R.id.front_container).visibility == View.VISIBLE }
        }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor(main) { main.takeIf { StartApp.texts(it.findViewById(R.id.front_container)).isEmpty() && top(it) === guide } }

        // The day before lists that day's programmes.
        val dates = guide.requireView().findViewById<RecyclerView>(R.id.recycler)
        val labels = dates.all().filterIsInstance<TextView>().toList()
        labels[labels.indexOfFirst { it.text.toString() == "Today" } - 1].performClick()
        waitFor(main) { programmes().takeIf { it.isNotEmpty() && it.none { p -> day(p) == today } } }
        assertTrue(programmes().map { it.title }.toString(), programmes().filter { day(it) == today.minusDays(1) }.map { it.title }
            .containsAll(listOf("Night Replay", "Sport Today", "Ice Hockey Live")))

    }
}
