/*
 * Plays VOD 103 with the cast shadows installed and checks what the cast session was sent. After
 * signing in and starting the film, it waits for the first load request the shadow client kept. It
 * also waits for the phone's player to finish. The request's content id and licence data are then
 * compared with the server's address and with the video session the server recorded for item 103.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.foapp.chromecast.StandInCastDevice
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.StartApp.Companion.waitFor
import pl.prilatro.obvolor.portal.managers.SignIn
import java.time.Duration

/** Playing with a cast session present, signed in as Anna. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [StandInCastDevice.ShadowCastContext::class, StandInCastDevice.ShadowSessionManager::class],
    instrumentedPackages = ["com.google.android.gms.cast.framework.CastContext", "com.google.android.gms.cast.framework.SessionManager"]
)
class CastPlaybackTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    @Test
    fun aFilmGoesToTheCastSessionWithItsAddressAndLicence() {
        val timeout = Duration.ofSeconds(60)
        val main = SignIn.anna(StartApp.launch())
        main.playVod(103)
        val player = StartApp.openedPlayer(main, timeout).get()

        // The film's load request goes to the session, and the phone's player closes.
        val media = waitFor(timeout) { StandInCastDevice.loaded.firstOrNull() }.mediaInfo!!
        // The phone's player finishing shows that playback moved to the cast session instead of
        // staying local.
        waitFor(timeout) { player.takeIf { it.isFinishing } }
        // The server's base URL ends in api/, while the media and licence paths hang off the root
        // without it.
        val root = StartApp.server.baseUrl().removeSuffix("api/")
        // single also asserts that the server opened exactly one video session for item 103.
        val session = StartApp.server.videoSessions().single { it["itemId"] == 103 }
        assertEquals(root + "media/103/movie/manifest.mpd", media.contentId)
        // The licence URL carries that session's id, tying the cast licence to the session opened
        // when play started.
        assertEquals(root + "licence/widevine/103?videoSessionId=" + session["id"], media.customData!!.getString("licenseUrl"))
        assertEquals("widevine", media.customData!!.getString("protectionSystem"))
    }
}
