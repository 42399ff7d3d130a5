package pl.draribex.foapp.view.mobile.gui.screen.playback

import android.view.View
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
import pl.prilatro.obvolor.portal.StartApp.Companion.waitFor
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

        // The programme before it has ended, and plays as catch-up.
        main.playCatchup(EpgProgram().apply { id = programme.id - 1 })
        val catchup = playing(StartApp.openedPlayer(main, timeout).get())
        assertEquals(programme.id - 1 to VideoType.CATCHUP, catchup.playbackData.item.id to catchup.playbackData.videoType)
        assertTrue(catchup.sourceUrl, catchup.sourceUrl.endsWith("/media/${programme.id - 1}/catchup/manifest.mpd"))

        // Anna has not paid for Sport Arena: the server refuses it, and the player says so.
        main.playLiveChannel(402)
        val refused = StartApp.openedPlayer(main, timeout).get()
        waitFor(timeout) { refused.supportFragmentManager.findFragmentByTag("startover") as? StartOverLiveProgrammeDialog }
            .onDecision(startFromBeginning = false)
        val error = waitFor(timeout) { refused.supportFragmentManager.findFragmentByTag("ErrorDialog") as? ErrorDialog }
        waitFor(timeout) { error.dialog?.window?.decorView?.takeIf { SignIn.showsText(it, main.getString(R.string.upgrade_your_subscription_plan)) } }
    }
}
