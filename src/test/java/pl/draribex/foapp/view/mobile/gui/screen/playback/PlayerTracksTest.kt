package pl.draribex.foapp.view.mobile.gui.screen.playback

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import pl.draribex.foapp.domain.repo.LanguageRepo
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.OttPlaybackFragment
import pl.draribex.ixdador.ui.TrackFormatPicker
import pl.draribex.lib.redgalaxyplayer.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.waitFor
import pl.prilatro.obvolor.portal.managers.LoginManager_
import pl.prilatro.obvolor.portal.managers.OfflineCache_
import pl.prilatro.obvolor.portal.managers.SignIn
import java.time.Duration

/** The player's track settings, signed in as Anna. */
@RunWith(RobolectricTestRunner::class)
class PlayerTracksTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    @After
    fun forgetBeans() {
        // These beans outlive the test's application; the next test's app builds its own, with its own preferences
        // (the sign-in token, the chosen subtitles).
        LoginManager_.instance_ = null
        OfflineCache_.instance_ = null
    }

    private val timeout = Duration.ofSeconds(60)

    /** Anna plays film 103, whose subtitles (off, Latvian, Lithuanian) the player's wheel offers. */
    private fun playFilmWithSubtitles(): Pair<OttPlaybackFragment, TrackFormatPicker> {
        val main = SignIn.anna(StartApp.launch())
        main.playVod(103)
        val player = StartApp.playerFragment(StartApp.openedPlayer(main, timeout).get(), timeout)
        val subtitles = player.binding.settings.findViewById<TrackFormatPicker>(R.id.subtitlesPicker)
        waitFor(timeout) { subtitles.takeIf { it.maxValue == 2 } }
        return player to subtitles
    }

    private fun OttPlaybackFragment.chosenSubtitles() =
        ottViewModel.trackFormatsLiveData.value?.filterIsInstance<ExoTrack.Text>()?.singleOrNull { it.isSelected }

    @Test
    fun choosingSubtitlesAppliesThemAndSavesTheLanguage() {
        val (player, subtitles) = playFilmWithSubtitles()

        // Turning the wheel to Lithuanian picks them.
        subtitles.onValueChange(subtitles, subtitles.value, 2)

        val chosen = waitFor(timeout) { player.chosenSubtitles() }
        assertEquals("lt", chosen.language)
        waitFor(timeout) { GlobalContext.get().get<LanguageRepo>().getSubtitlesLang()?.takeIf { it == "lt" } }
    }

    @Test
    fun draggingTheWheelAppliesOnlyTheTrackItStopsOn() {
        val (player, subtitles) = playFilmWithSubtitles()
        assertEquals(0, subtitles.value)

        // The settings button opens the panel; a finger drags the wheel up, slowly, from off past Latvian to Lithuanian.
        player.binding.controls.findViewById<View>(R.id.playbackSettingsButton).performClick()
        waitFor(timeout) { subtitles.takeIf { it.isShown && it.height > 0 } }
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(down, down + 200L * step, action, subtitles.width / 2f,
            subtitles.height * (0.5f - minOf(step, 40) / 40f), 0).let { subtitles.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..45).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        assertEquals(2, subtitles.value)

        // While the finger holds the wheel, no subtitles are applied.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals("subtitles applied while the finger holds the wheel", null, player.chosenSubtitles()?.language)

        // Let go: the wheel stops on Lithuanian, and only that is applied.
        touch(MotionEvent.ACTION_UP, 46)
        assertEquals("lt", waitFor(timeout) { player.chosenSubtitles()?.takeIf { subtitles.value == 2 } }.language)
    }
}
