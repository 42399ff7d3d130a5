package pl.draribex.foapp.view.mobile.gui.screen.playback

import android.view.View
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.OttPlaybackFragment
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartFromBookmarkDialog
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.waitFor
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_
import pl.prilatro.obvolor.portal.models.Bookmark
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Playback from the main screen's play calls, signed in as Anna. One app session for all of it:
 * the app's singletons outlive a test's Application.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    private val timeout = Duration.ofSeconds(60)
    private lateinit var main: MainActivity

    private fun play(start: (MainActivity) -> Unit): ActivityController<PlaybackActivity> {
        start(main)
        return StartApp.openedPlayer(main, timeout)
    }

    private fun ActivityController<PlaybackActivity>.player(): OttPlaybackFragment = StartApp.playerFragment(get(), timeout)

    private fun ActivityController<PlaybackActivity>.playing(itemId: Int) = waitFor(timeout) {
        player().ottViewModel.ottPlaybackDataLiveData.value?.takeIf { it.playbackData.item.id == itemId }
    }

    private fun sessionsOf(itemId: Int) = StartApp.server.videoSessions().filter { it["itemId"] == itemId }

    @Test
    fun filmsAndEpisodesPlayFromThePortal() {
        main = SignIn.anna(StartApp.launch(), timeout)

        // A film plays the source and licence server of the portal's playlist; its video session is kept alive, and
        // deleted when the player closes. The keep-alive counts on the computation scheduler.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val film = play { it.playVod(103) }
        val data = film.playing(103)
        assertTrue(data.sourceUrl, data.sourceUrl.endsWith("/media/103/movie/manifest.mpd"))
        assertTrue(data.playList.drm.url, data.playList.drm.url.endsWith("/licence/widevine/103"))
        // Scrubbing shows a thumbnail from the film's seek preview.
        film.player().binding.controls.run {
            onScrubStart(findViewById(R.id.playbackProgress), 600_000L)
            onScrubMove(findViewById(R.id.playbackProgress), 600_000L)
            waitFor(timeout) { getPreviewImageView().takeIf { it.visibility == View.VISIBLE && it.drawable != null } }
            onScrubStop(findViewById(R.id.playbackProgress), 600_000L, true)
        }
        clock.advanceTimeBy(61, TimeUnit.SECONDS)
        waitFor(timeout) { sessionsOf(103).single().takeIf { it["prolongCount"] == 1 } }
        film.pause().stop().destroy()
        waitFor(timeout) { sessionsOf(103).single().takeIf { it["endedBy"] == "DELETE" } }
        RxJavaPlugins.setComputationSchedulerHandler(null)

        // A film with a bookmark offers to resume, and starts there.
        IxdaDorClient_.getInstance_(main).setWatched(Bookmark(105, 600)).blockingAwait()
        WatchedManager_.getInstance_(main).load()
        waitFor(timeout) { WatchedManager_.getInstance_(main).getBookmark(105) }
        val resumed = play { it.playVod(105) }
        waitFor(timeout) {
            resumed.get().supportFragmentManager.findFragmentByTag("bookmark") as? StartFromBookmarkDialog
        }.onClickStartFromBookmark()
        assertEquals(600_000L, resumed.playing(105).getMediaStartOffsetMs())
        resumed.pause().stop().destroy()

        // The next-episode button plays the next episode, in a video session of its own.
        val episode = play { it.playEpisode(2101) }
        val next = episode.player().binding.controls.findViewById<View>(R.id.jumpToNextItemButton)
        waitFor(timeout) { next.takeIf { it.visibility == View.VISIBLE } }.performClick()
        episode.playing(2102)
        assertTrue(sessionsOf(2102).single()["active"] as Boolean)

        // An episode that plays to its end moves on to the next episode.
        val controls = episode.player().binding.controls
        controls.onScrubStop(controls.findViewById(R.id.playbackProgress), 2_820_000L, false)
        episode.playing(2103)
    }
}
