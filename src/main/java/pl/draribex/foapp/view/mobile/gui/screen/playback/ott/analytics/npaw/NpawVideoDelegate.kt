/*
 * Defines the lifecycle of an NPAW analytics session around an ExoPlayer. A session is started
 * with the item and its playback data, then language changes and live programme switches are
 * reported while it runs, and finally the session is released.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.npaw

import androidx.media3.exoplayer.ExoPlayer
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.OttPlaybackData

interface NpawVideoDelegate {
    fun startNpawVideoSession(
        exoPlayer: ExoPlayer,
        item: MediaDescriptionItem,
        ottPlaybackData: OttPlaybackData
    )

    fun reportAudioLanguage(audioLanguage: String?)

    fun reportSubtitleLanguage(subtitleLanguage: String?)

    fun releaseNpawVideoSession()

    fun reportLiveProgrammeChange(programme: Programme)

}
