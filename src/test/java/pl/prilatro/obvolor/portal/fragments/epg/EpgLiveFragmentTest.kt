/*
 * Exercises the TV screen's channel list, its category picker and a channel's day-by-day guide
 * against the test server started once per class. The companion's helpers chain the guide steps.
 * openGuide taps a channel in EpgLiveFragment's list and returns the EpgFragmentPhone that opens,
 * page finds that guide's EpgChannelFragment for the channel, and programmes reads the page's
 * programmes by position. play then scrolls to a programme, unfolds its row if needed and presses
 * its play button. Each step waits through SignIn.waitFor, since lists and fragments appear
 * asynchronously, and assertPlays checks the player intent that was started.
 */
package pl.prilatro.obvolor.portal.fragments.epg

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackActivity
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.all
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.models.EpgProgram
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.views.adapters.EpgLiveChannelsAdapter
import pl.prilatro.obvolor.portal.views.selectList.SelectListViewDialog

@RunWith(RobolectricTestRunner::class)
class EpgLiveFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()

        /**
         * Gives only the rows laid out at that moment, not the whole adapter, so callers scroll or
         * wait before searching it.
         */
        private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

        /** Taps [channel] in the TV screen's channel list and gives its guide once shown. */
        fun openGuide(main: MainActivity, channel: String): EpgFragmentPhone {
            val channels = SignIn.waitFor(main, EpgLiveFragment::class.java).requireView().findViewById<RecyclerView>(R.id.fragment_epg_recycler)
            val adapter = channels.adapter as EpgLiveChannelsAdapter
            // The channel is looked up in the adapter's current list, not in the views, so it is
            // found even while its row is off screen; indexOfFirst gives -1 until the list holds
            // it, and takeIf turns that into null to keep waiting.
            val row = SignIn.waitFor(main) { adapter.currentList.indexOfFirst { it.tvStation.title == channel }.takeIf { it >= 0 } }
            // A view holder exists only once the row is laid out, so this waits for one before
            // clicking.
            SignIn.waitFor(main) { channels.findViewHolderForAdapterPosition(row) }.itemView.performClick()
            return SignIn.waitFor(main, EpgFragmentPhone::class.java)
        }

        /** The guide's page of [channel]'s programmes, once shown. */
        fun page(main: MainActivity, guide: EpgFragmentPhone, channel: String): EpgChannelFragment = SignIn.waitFor(main) {
            // The guide can hold pages of several channels; the wanted one has a view and an epg
            // title equal to the channel.
            guide.childFragmentManager.fragments.filterIsInstance<EpgChannelFragment>().firstOrNull { it.view != null && it.epg?.title == channel }
        }

        /**
         * Reads through the page's own size and getProgram, so programmes whose rows are not laid
         * out are included.
         */
        fun programmes(page: EpgChannelFragment) = (0 until page.size()).map { page.getProgram(it) }

        /** Unfolds the programme's row in the guide (if it is not yet) and presses its play button. */
        fun play(main: MainActivity, page: EpgChannelFragment, programme: EpgProgram) {
            // The programme's row is scrolled to the top with offset 0; first throws if the page
            // has no programme with that id.
            val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset((0 until page.size()).first { page.getProgram(it).id == programme.id }, 0)
            val row = SignIn.waitFor(main) { list.rows().firstOrNull { StartApp.texts(it).contains(programme.title) } }
            // The click is made only when the play button is not yet visible, so an already
            // unfolded row is left as it is.
            if (row.findViewById<View>(R.id.preview_center_play).visibility != View.VISIBLE) row.performClick()
            // The row is looked up again rather than reusing row, and the wait lasts until its
            // play button is visible.
            SignIn.waitFor(main) {
                list.rows().firstOrNull { StartApp.texts(it).contains(programme.title) }?.findViewById<View>(R.id.preview_center_play)
                    ?.takeIf { it.visibility == View.VISIBLE }
            }.performClick()
        }
    }

    @Test
    fun channelsShowWhatIsOnAndACategoryNarrowsThem() {
        val main = StartApp.launch("https://tv.example/deeplink/tv")
        val live = SignIn.waitFor(main, EpgLiveFragment::class.java)
        val adapter = live.requireView().findViewById<RecyclerView>(R.id.fragment_epg_recycler).adapter as EpgLiveChannelsAdapter

        // Every channel, in the portal's order, with the programme it airs now.
        SignIn.waitFor(main) { adapter.currentList.takeIf { it.size == 3 } }
        assertEquals(listOf("Channel One", "Sport Arena", "Kids Planet"), adapter.currentList.map { it.tvStation.title })
        // Comparing isLiveNow with true also fails a channel whose program is null.
        assertTrue(adapter.currentList.map { it.program?.title }.toString(), adapter.currentList.all { it.program?.isLiveNow == true })

        // The category picker narrows the list to the channels of the chosen category.
        val filter = live.requireView().findViewById<ViewGroup>(R.id.fragment_epg_filter)
        // Before any choice, the filter shows the single label All categories.
        assertEquals(listOf("All categories"), StartApp.texts(filter))
        filter.getChildAt(0).performClick()
        // The picker is a DialogFragment found by its tag in the live fragment's parent manager,
        // and its list is read from the dialog's own view.
        val dialog = SignIn.waitFor(main) { live.parentFragmentManager.findFragmentByTag(SelectListViewDialog.TAG) as? DialogFragment }
        // Four rows are expected: All categories plus the three categories.
        val categories = SignIn.waitFor(main) { dialog.dialog?.findViewById<RecyclerView>(R.id.view_select_list_dialog_list)?.takeIf { it.childCount == 4 } }
        assertEquals(listOf("All categories", "General", "Sport", "Kids TV"), categories.rows().flatMap { StartApp.texts(it) })
        categories.rows().first { StartApp.texts(it).contains("Sport") }.performClick()
        // Choosing Sport leaves only Sport Arena, and the filter's label becomes the category's
        // name.
        SignIn.waitFor(main) { adapter.currentList.takeIf { it.map { c -> c.tvStation.title } == listOf("Sport Arena") } }
        assertEquals(listOf("Sport"), StartApp.texts(filter))
    }

    @Test
    fun theCategoryPickerOpenedAgainMarksTheChosenCategory() {
        val main = StartApp.launch("https://tv.example/deeplink/tv")
        val live = SignIn.waitFor(main, EpgLiveFragment::class.java)
        val filter = live.requireView().findViewById<ViewGroup>(R.id.fragment_epg_filter)
        fun openPicker(): RecyclerView {
            // Before each opening, the wait lasts until the filter has its label and no picker is
            // found under the tag, so the previous dialog is not taken for the new one.
            SignIn.waitFor(main) { StartApp.texts(filter).takeIf { it.isNotEmpty() && live.parentFragmentManager.findFragmentByTag(SelectListViewDialog.TAG) == null } }
            filter.getChildAt(0).performClick()
            val dialog = SignIn.waitFor(main) { live.parentFragmentManager.findFragmentByTag(SelectListViewDialog.TAG) as? DialogFragment }
            return SignIn.waitFor(main) { dialog.dialog?.findViewById<RecyclerView>(R.id.view_select_list_dialog_list)?.takeIf { it.childCount == 4 } }
        }
        openPicker().rows().first { StartApp.texts(it).contains("Sport") }.performClick()
        SignIn.waitFor(main) { StartApp.texts(filter).takeIf { it == listOf("Sport") } }

        // The row of the category chosen before is the one marked.
        val marked = openPicker().rows().filter { it.findViewById<View>(R.id.view_select_list_dialog_item_icon).visibility == View.VISIBLE }
        assertEquals(listOf("Sport"), marked.flatMap { StartApp.texts(it) })
    }

    @Test
    fun aChannelsGuideByDayPlaysWhatIsOnLiveAndAnEarlierProgrammeAsCatchUp() {
        val main = StartApp.launch("https://tv.example/deeplink/tv")

        // The channel's guide opens on today, with the programme on now unfolded; the channel is free, and it plays
        // live signed out.
        var guide = openGuide(main, "Channel One")
        fun page() = page(main, guide, "Channel One")
        fun programmes() = programmes(page())
        // Days are reckoned with the app's TimeProvider in its local time, so the test groups
        // programmes by day with the same clock the app uses.
        val time = TimeProvider.instance!!
        val today = time.toLocal(time.instantNow()).toLocalDate()
        fun day(p: Product) = time.toLocal(p.since).toLocalDate()
        // The guide's programmes load after it opens; waiting for Prime Film ensures today's list
        // is present.
        SignIn.waitFor(main) { programmes().takeIf { it.any { p -> p.title == "Prime Film" } } }
        assertTrue(programmes().map { it.title }.toString(), programmes().filter { day(it) == today }.map { it.title }
            .containsAll(listOf("Morning News", "Midday News", "Evening News", "Prime Film", "Night Music")))
        // single fails unless exactly one programme is live now.
        val onNow = programmes().single { it.isLiveNow }
        play(main, page(), onNow)
        val player = StartApp.openedPlayer(main).get()
        // The player first shows a dialog tagged startover; it is answered with false, and the
        // playback data read next must be live.
        SignIn.waitFor(main) { player.supportFragmentManager.findFragmentByTag("startover") as? StartOverLiveProgrammeDialog }.onDecision(false)
        // The playback data arrives through the player fragment's LiveData, so the wait lasts
        // until its value is set.
        val data = SignIn.waitFor(main) { StartApp.playerFragment(player).ottViewModel.ottPlaybackDataLiveData.value }
        assertEquals(onNow.id to VideoType.LIVE, data.playbackData.item.id to data.playbackData.videoType)
        player.finish()

        // Signed in, the guide opened again lists the day before; an earlier programme, unfolded, plays as catch-up.
        SignIn.anna(main)
        // Back closes the guide, and the channel is tapped again so a fresh guide opens in the
        // signed-in state.
        main.onBackPressed()
        guide = openGuide(main, "Channel One")
        val dates = guide.requireView().findViewById<RecyclerView>(R.id.recycler)
        val labels = dates.all().filterIsInstance<TextView>().toList()
        // The date strip lists days in order, so the label just before Today is the previous day;
        // if Today were missing, the index would be -2 and the lookup would throw.
        labels[labels.indexOfFirst { it.text.toString() == "Today" } - 1].performClick()
        // The wait ends when the page holds programmes and none of them is from today, which means
        // the previous day's list has replaced today's.
        SignIn.waitFor(main) { programmes().takeIf { it.isNotEmpty() && it.none { p -> day(p) == today } } }
        assertTrue(programmes().map { it.title }.toString(), programmes().filter { day(it) == today.minusDays(1) }.map { it.title }
            .containsAll(listOf("Morning News", "Evening News", "Prime Film")))
        val earlier = programmes().first { it.title == "Evening News" }
        // The earlier Evening News must be flagged as catch-up before it is played.
        assertTrue(earlier.isCatchUp)
        play(main, page(), earlier)
        assertPlays(main, earlier.id, VideoType.CATCHUP)
    }

    /** The player screen is started for the programme, as live or catch-up. */
    private fun assertPlays(main: MainActivity, id: Int, type: VideoType) {
        // The extras carry the product id and the VideoType ordinal, with defaults that fail the
        // comparisons when an extra is absent.
        val playback = StartApp.startedPlayer(main)
        assertEquals(id, playback.getIntExtra(PlaybackActivity.BUNDLE_PRODUCT_ID, 0))
        assertEquals(type.ordinal, playback.getIntExtra(PlaybackActivity.BUNDLE_VIDEO_TYPE, -1))
    }
}
