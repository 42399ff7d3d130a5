package pl.draribex.foapp.view.mobile.gui.screen.playback

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.dialog.ErrorDialog
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.OttPlaybackData
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.OttPlaybackFragment
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.all
import pl.prilatro.obvolor.portal.StartApp.Companion.waitFor
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.fragments.epg.EpgFragmentPhone
import pl.prilatro.obvolor.portal.fragments.epg.EpgLiveFragmentTest
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.models.EpgProgram
import java.time.Duration

/** Live channels from the guide and the main screen's play calls, signed in as Anna (one app session). */
@RunWith(RobolectricTestRunner::class)
class LivePlaybackTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    private val timeout = Duration.ofSeconds(60)

    private fun playing(activity: PlaybackActivity) = waitFor(timeout) {
        (activity.supportFragmentManager.findFragmentByTag(PlaybackActivity.PLAYBACK_FRAGMENT_TAG) as? OttPlaybackFragment)
            ?.ottViewModel?.ottPlaybackDataLiveData?.value
    }

    /** From the channel's guide, plays the programme on now and taps [choice] in the start-over dialog. */
    private fun playOnNow(main: MainActivity, guide: EpgFragmentPhone, choice: String): Pair<PlaybackActivity, OttPlaybackData> {
        val page = EpgLiveFragmentTest.page(main, guide, "Channel One")
        EpgLiveFragmentTest.play(main, page, EpgLiveFragmentTest.programmes(page).single { it.isLiveNow })
        val player = StartApp.openedPlayer(main, timeout).get()
        val dialog = waitFor(timeout) { player.supportFragmentManager.findFragmentByTag("startover") as? StartOverLiveProgrammeDialog }
        SignIn.click(waitFor(timeout) { dialog.view }, choice)
        return player to playing(player)
    }

    /** The player's controls, shown as a tap on the picture shows them. */
    private fun controls(player: PlaybackActivity) = StartApp.playerFragment(player, timeout).binding.controls.apply {
        if (findViewById<View>(R.id.controlsContainer).visibility != View.VISIBLE) findViewById<View>(R.id.touchReceiver).performClick()
    }

    @Test
    fun aLiveChannelOffersStartOverItsProgrammesReplayAndARefusedChannelShowsItsError() {
        val main = SignIn.anna(StartApp.launch())
        main.bottomNavigation.findViewById<View>("tv".hashCode()).performClick()
        val guide = EpgLiveFragmentTest.openGuide(main, "Channel One")

        // Watch live: the channel plays at its live edge, and keeps playing (the screen stays, its live button says so).
        val (live, watched) = playOnNow(main, guide, "Watch live")
        assertEquals(VideoType.LIVE, watched.playbackData.videoType)
        val end = SystemClock.elapsedRealtime() + 8_000
        waitFor(timeout) { (SystemClock.elapsedRealtime() > end).takeIf { it } }
        assertFalse(live.isFinishing)
        waitFor(timeout) { controls(live).findViewById<View>(R.id.liveButton).takeIf { it.isShown && !it.isEnabled } }
        live.finish()

        // Start over: the programme plays from its start in the channel's time-shift window.
        val (startOver, data) = playOnNow(main, guide, "Start over")
        val programme = data.playbackData.item as Programme
        assertEquals(401 to VideoType.LIVE, programme.ottLiveId to data.playbackData.videoType)
        assertEquals(org.threeten.bp.Duration.between(data.playerConfig.timeShiftStart, programme.since).toMillis(), data.getMediaStartOffsetMs())
        // The seek bar runs over the programme: it reads how far into it the player is, seconds once the stream is in.
        waitFor(timeout) {
            controls(startOver).findViewById<View>(R.id.playbackProgress).contentDescription?.toString()?.takeIf { it.matches(Regex("00:0\\d")) }
        }
        // The player has the channel's seek preview of the time played; dragging the seek bar to the programme's start
        // shows a thumbnail from the channel's preview of that time.
        assertTrue(data.previewStripes.isNotEmpty())
        StartApp.playerFragment(startOver, timeout).binding.controls.run {
            onScrubStart(findViewById(R.id.playbackProgress), 0L)
            onScrubMove(findViewById(R.id.playbackProgress), 0L)
            waitFor(timeout) { getPreviewImageView().takeIf { it.visibility == View.VISIBLE && it.drawable != null } }
            onScrubStop(findViewById(R.id.playbackProgress), 0L, true)
        }
        startOver.finish()

        // From the same guide, today's last programme that has ended (or yesterday's last, while today's
        // first is still on) plays as catch-up: the seek bar is as long as the programme, and dragging it ten minutes in
        // shows the channel's preview of that moment.
        fun programmes() = EpgLiveFragmentTest.programmes(EpgLiveFragmentTest.page(main, guide, "Channel One"))
        var ended = waitFor(timeout) { programmes().takeIf { it.any(EpgProgram::isLiveNow) } }.filter(EpgProgram::isCatchUp)
        if (ended.isEmpty()) {
            val days = guide.requireView().findViewById<View>(R.id.recycler).all().filterIsInstance<TextView>().toList()
            days[days.indexOfFirst { it.text.toString() == "Today" } - 1].performClick()
            ended = waitFor(timeout) { programmes().takeIf { it.isNotEmpty() && it.none(EpgProgram::isLiveNow) } }
        }
        EpgLiveFragmentTest.play(main, EpgLiveFragmentTest.page(main, guide, "Channel One"), ended.last())
        val player = StartApp.openedPlayer(main, timeout).get()
        val catchup = playing(player)
        val earlier = catchup.playbackData.item as Programme
        assertEquals(ended.last().id to VideoType.CATCHUP, earlier.id to catchup.playbackData.videoType)
        val at = earlier.since.toInstant().toEpochMilli() + 600_000
        StartApp.playerFragment(player, timeout).binding.controls.run {
            assertEquals(org.threeten.bp.Duration.between(earlier.since, earlier.till).toMillis(), waitFor(timeout) { durationInMs.takeIf { it > 0 } })
            onScrubStart(findViewById(R.id.playbackProgress), 600_000L)
            onScrubMove(findViewById(R.id.playbackProgress), 600_000L)
            waitFor(timeout) { getPreviewImageView().takeIf { it.visibility == View.VISIBLE && it.drawable != null } }
            onScrubStop(findViewById(R.id.playbackProgress), 600_000L, true)
        }
        val previews = StartApp.server.requests().filter { it.contains("/preview/") }
        assertTrue(previews.toString(), previews.contains("GET /api/products/${earlier.ottLiveId}/preview/${at / 86_400_000}/preview_$at.json"))
        player.finish()

        // Anna has not paid for Sport Arena: the server refuses it, and the player says so.
        main.playLiveChannel(402)
        val refused = StartApp.openedPlayer(main, timeout).get()
        waitFor(timeout) { refused.supportFragmentManager.findFragmentByTag("startover") as? StartOverLiveProgrammeDialog }
            .onDecision(startFromBeginning = false)
        val error = waitFor(timeout) { refused.supportFragmentManager.findFragmentByTag("ErrorDialog") as? ErrorDialog }
        waitFor(timeout) { error.dialog?.window?.decorView?.takeIf { SignIn.showsText(it, main.getString(R.string.upgrade_your_subscription_plan)) } }
    }
}
