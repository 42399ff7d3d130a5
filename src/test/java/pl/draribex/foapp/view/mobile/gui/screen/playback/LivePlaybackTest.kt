package pl.draribex.foapp.view.mobile.gui.screen.playback

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.dialog.ErrorDialog
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.OttPlaybackFragment
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.all
import pl.prilatro.obvolor.portal.StartApp.Companion.waitFor
import pl.prilatro.obvolor.portal.fragments.epg.EpgLiveFragmentTest
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.models.EpgProgram
import java.time.Duration

/** Live channels from the main screen's play calls, signed in as Anna (one app session). */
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

    @Test
    fun aLiveChannelOffersStartOverItsProgrammesReplayAndARefusedChannelShowsItsError() {
        val main = SignIn.anna(StartApp.launch())

        // The channel plays its programme on air, which has started: start over plays it from its start.
        main.playLiveChannel(401)
        val live = StartApp.openedPlayer(main, timeout).get()
        waitFor(timeout) { live.supportFragmentManager.findFragmentByTag("startover") as? StartOverLiveProgrammeDialog }
            .onDecision(startFromBeginning = true)
        val data = waitFor(timeout) { playing(live).takeIf { it.playbackData.useStartTime == true } }
        val programme = data.playbackData.item as Programme
        assertEquals(401 to VideoType.LIVE, programme.ottLiveId to data.playbackData.videoType)
        assertEquals(org.threeten.bp.Duration.between(data.playerConfig.timeShiftStart, programme.since).toMillis(), data.getMediaStartOffsetMs())
        // The player has the channel's seek preview of the time played; dragging the seek bar to the programme's start
        // shows a thumbnail from the channel's preview of that time.
        assertTrue(data.previewStripes.isNotEmpty())
        StartApp.playerFragment(live, timeout).binding.controls.run {
            onScrubStart(findViewById(R.id.playbackProgress), 0L)
            onScrubMove(findViewById(R.id.playbackProgress), 0L)
            waitFor(timeout) { getPreviewImageView().takeIf { it.visibility == View.VISIBLE && it.drawable != null } }
            onScrubStop(findViewById(R.id.playbackProgress), 0L, true)
        }
        live.finish()

        // From the guide (TV, Channel One), today's last programme that has ended (or yesterday's last, while today's
        // first is still on) plays as catch-up: the seek bar is as long as the programme, and dragging it ten minutes in
        // shows the channel's preview of that moment.
        main.bottomNavigation.findViewById<View>("tv".hashCode()).performClick()
        val guide = EpgLiveFragmentTest.openGuide(main)
        fun programmes() = EpgLiveFragmentTest.page(main, guide).let { p -> (0 until p.size()).map(p::getProgram) }
        var ended = waitFor(timeout) { programmes().takeIf { it.any(EpgProgram::isLiveNow) } }.filter(EpgProgram::isCatchUp)
        if (ended.isEmpty()) {
            val days = guide.requireView().findViewById<View>(R.id.recycler).all().filterIsInstance<TextView>().toList()
            days[days.indexOfFirst { it.text.toString() == "Today" } - 1].performClick()
            ended = waitFor(timeout) { programmes().takeIf { it.isNotEmpty() && it.none(EpgProgram::isLiveNow) } }
        }
        EpgLiveFragmentTest.play(main, EpgLiveFragmentTest.page(main, guide), ended.last())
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
