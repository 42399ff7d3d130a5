/*
 * Declares what a player analytics delegate offers: setup and release, a config update, and
 * reports of a changed video track, a watch event or an error code. It also exposes the NPAW video
 * delegate.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics

import com.ixdador.player.lib.tracks.tracktype.Track
import pl.draribex.foapp.domain.model.analytics.AnalyticsErrorCode
import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.npaw.NpawVideoDelegate

interface IPlayerAnalyticDelegate {
    val npawVideoDelegate: NpawVideoDelegate

    fun setupPlayerAnalytics()

    fun releasePlayerAnalytics()

    fun updatePlayerConfig(playerConfig: PlayerConfig)

    fun reportVideoSettingsChanged(selectedTrack: Track)

    fun reportWatchEvent()

    fun reportError(errorCode: AnalyticsErrorCode)
}
