/*
 * Applies a language config to the player. The selector picks audio and text tracks from the
 * stream's groups, and each picked track is set on the player. Its language is reported to the
 * view model's npaw delegate. Null is reported when no track was picked.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import com.ixdador.player.lib.tracks.tracktype.TrackGroupInformation
import pl.draribex.foapp.domain.model.player.PlayerLanguagesConfig
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track.PlayerAudioAndSubsLanguageSelector

internal class PlayerLanguagesTrackSelector(
        private val tracks: TrackGroupInformation,
        private val viewModel: OttPlaybackViewModel,
        private val rPlayer: IxdaDorPlayer
) : (PlayerLanguagesConfig) -> Unit {
    override fun invoke(config: PlayerLanguagesConfig) {
        val (audio, text) = PlayerAudioAndSubsLanguageSelector.select(
                config,
                tracks.audioGroup,
                tracks.textGroup
        )
        if (audio != null) {
            // A picked track that is not ExoTrack.Audio is still set on the player but reported
            // with a null language.
            val audioTrack = audio as? ExoTrack.Audio
            viewModel.npawDelegate?.reportAudioLanguage(audioTrack?.language)
            rPlayer.setTrack(audio)
        } else {
            viewModel.npawDelegate?.reportAudioLanguage(null)
        }
        if (text != null) {
            // The same rule applies to text: a non-ExoTrack.Text track is reported with a null
            // language.
            val subtitleTrack = text as? ExoTrack.Text
            viewModel.npawDelegate?.reportSubtitleLanguage(subtitleTrack?.language)
            rPlayer.setTrack(text)
        } else {
            viewModel.npawDelegate?.reportSubtitleLanguage(null)
        }
    }
}
