package pl.draribex.foapp.view.mobile.gui.screen.playback

import android.view.View
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.OttPlaybackFragment
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartFromBookmarkDialog
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.waitFor
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.managers.LoginManager_
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_
import pl.prilatro.obvolor.portal.models.Bookmark
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    private val timeout = Duration.ofSeconds(60)

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /** Signs Anna in through the app's login, then plays as [play] asks the main screen to. */
    private fun playing(before: (MainActivity) -> Unit = {}, play: (MainActivity) -> Unit): ActivityController<PlaybackActivity> {
        val main = StartApp.launch()
        val login = LoginManager_.getInstance_(main)
        login.login("anna-pass-1", "anna@example.com")
        waitFor(timeout) { login.isLoggedIn.takeIf { it } }
        before(main)
        play(main)
        val intent = waitFor(timeout) { shadowOf(main).nextStartedActivity }
        return Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup()
    }

    private fun ActivityController<PlaybackActivity>.player(): OttPlaybackFragment = waitFor(timeout) {
        get().supportFragmentManager.findFragmentByTag(PlaybackActivity.PLAYBACK_FRAGMENT_TAG) as? OttPlaybackFragment
    }

    private fun sessionsOf(itemId: Int) = StartApp.server.videoSessions().filter { it["itemId"] == itemId }

    @Test
    fun filmPlaysThePortalPlaylistAndKeepsItsVideoSessionAlive() {
        // The keep-alive counts its interval on the computation scheduler: here the test moves it on.
        val clock = TestScheduler()
        val playback = playing(before = { RxJavaPlugins.setComputationSchedulerHandler { clock } }) { it.playVod(103) }

        val data = waitFor(timeout) { playback.player().ottViewModel.ottPlaybackDataLiveData.value }
        assertTrue(data.sourceUrl, data.sourceUrl.endsWith("/media/103/movie/manifest.mpd"))
        assertTrue(sessionsOf(103).single()["active"] as Boolean)

        clock.advanceTimeBy(61, TimeUnit.SECONDS)
        waitFor(timeout) { sessionsOf(103).single().takeIf { it["prolongCount"] == 1 } }

        playback.pause().stop().destroy()
        waitFor(timeout) { sessionsOf(103).single().takeIf { it["endedBy"] == "DELETE" } }
    }

    @Test
    fun filmWithABookmarkOffersToResumeAndStartsThere() {
        val playback = playing(before = { main ->
            IxdaDorClient_.getInstance_(main).setWatched(Bookmark(104, 600)).blockingAwait()
            WatchedManager_.getInstance_(main).load()
            waitFor(timeout) { WatchedManager_.getInstance_(main).getBookmark(104) }
        }) { it.playVod(104) }

        val dialog = waitFor(timeout) {
            playback.get().supportFragmentManager.findFragmentByTag("bookmark") as? StartFromBookmarkDialog
        }
        dialog.onClickStartFromBookmark()

        val data = waitFor(timeout) { playback.player().ottViewModel.ottPlaybackDataLiveData.value }
        assertEquals(600_000L, data.getMediaStartOffsetMs())
    }

    @Test
    fun nextEpisodeButtonPlaysTheNextEpisode() {
        val playback = playing { it.playEpisode(2101) }
        val controls = playback.player().binding.controls
        val next = controls.findViewById<View>(R.id.jumpToNextItemButton)
        waitFor(timeout) { next.takeIf { it.visibility == View.VISIBLE } }.performClick()

        waitFor(timeout) {
            playback.player().ottViewModel.ottPlaybackDataLiveData.value?.takeIf { it.playbackData.item.id == 2102 }
        }
        assertTrue(sessionsOf(2102).single()["active"] as Boolean)
    }
}
