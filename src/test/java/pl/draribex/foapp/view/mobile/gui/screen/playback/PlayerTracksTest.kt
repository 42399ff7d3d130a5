package pl.draribex.foapp.view.mobile.gui.screen.playback

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import pl.draribex.foapp.domain.repo.LanguageRepo
import pl.draribex.ixdador.ui.TrackFormatPicker
import pl.draribex.lib.redgalaxyplayer.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.waitFor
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

    @Test
    fun choosingSubtitlesAppliesThemAndSavesTheLanguage() {
        val timeout = Duration.ofSeconds(60)
        val main = SignIn.anna(StartApp.launch())
        main.playVod(103)
        val player = StartApp.playerFragment(StartApp.openedPlayer(main, timeout).get(), timeout)

        // The film's subtitles (Latvian, Lithuanian) are offered; turning the wheel to Lithuanian picks them.
        val subtitles = player.binding.settings.findViewById<TrackFormatPicker>(R.id.subtitlesPicker)
        waitFor(timeout) { subtitles.takeIf { it.maxValue == 2 } }
        subtitles.onValueChange(subtitles, subtitles.value, 2)

        val chosen = waitFor(timeout) {
            player.ottViewModel.trackFormatsLiveData.value?.filterIsInstance<ExoTrack.Text>()
                ?.singleOrNull { it.isSelected }
        }
        assertEquals("lt", chosen.language)
        waitFor(timeout) { GlobalContext.get().get<LanguageRepo>().getSubtitlesLang()?.takeIf { it == "lt" } }
    }
}
