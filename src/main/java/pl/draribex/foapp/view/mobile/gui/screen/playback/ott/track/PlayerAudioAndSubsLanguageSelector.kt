/*
 * Chooses the starting audio and subtitle tracks from a language config. Each getter searches the
 * supported tracks under one language rule and returns the first match or null. select calls all
 * six getters and picks a pair by fixed priority: the user's chosen languages first, then the
 * domain language, then the original-language audio with the none subtitle. Track languages are
 * lowercased before every comparison.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track

import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import com.ixdador.player.lib.tracks.tracktype.NoneTrack
import com.ixdador.player.lib.tracks.tracktype.Track
import pl.draribex.foapp.domain.model.player.PlayerLanguagesConfig
import timber.log.Timber

object PlayerAudioAndSubsLanguageSelector {
    /**
     * Lowercase language code that getOriginalAudio matches on.
     */
    const val ORIGINAL_LANGUAGE_CODE = "qaa"

    fun getPreferredAudio(
        supportedAudios: List<Track.Audio>,
        config: String
    ): ExoTrack.Audio? {
        // Only ExoTrack audio is searched, and both sides are lowercased, so "EN" matches a track
        // tagged "en".
        return supportedAudios
            .filterIsInstance<ExoTrack.Audio>()
            .firstOrNull { audio ->
                audio.language?.lowercase() == config.lowercase()
            }
    }

    fun getOriginalAudio(supportedAudios: List<Track.Audio>): Track.Audio? {
        return supportedAudios
            .filterIsInstance<ExoTrack.Audio>()
            .find { audio ->
                audio.language?.lowercase() == ORIGINAL_LANGUAGE_CODE
            }
    }

    // Falls back to the "LV" language when no track matches the domain
    fun getDomainAudio(
        supportedAudios: List<Track.Audio>,
        domain: String?
    ): Track.Audio? {
        val latviaDomain = "LV".lowercase()
        // The domain is compared as given against a lowercased language, so it must already be
        // lowercase to match, and a null domain matches only a track with no language.
        return supportedAudios
            .filterIsInstance<ExoTrack.Audio>()
            .find { it.language?.lowercase() == domain }
            ?: supportedAudios
                .filterIsInstance<ExoTrack.Audio>()
                .find { it.language?.lowercase() == latviaDomain }
    }

    fun getPreferredSubtitle(
        supportedSubtitles: List<Track.Text>,
        config: String?
    ): Track.Text? {
        // NoneTrack entries match on their label and ExoTrack entries on their language; with a
        // null config, an ExoTrack with no language matches.
        return supportedSubtitles
            .find { subtitle ->
                when (subtitle) {
                    is NoneTrack.Text -> {
                        config?.lowercase() == subtitle.label.lowercase()
                    }

                    is ExoTrack.Text -> {
                        config?.lowercase() == subtitle.language?.lowercase()
                    }
                }
            }
    }

    fun getNoneSubtitles(
        supportedSubtitles: List<Track.Text>
    ): NoneTrack.Text? {
        // The first NoneTrack text, which select uses as the no-subtitles choice.
        return supportedSubtitles
            .filterIsInstance<NoneTrack.Text>()
            .firstOrNull()
    }

    // Falls back to the "LV" language when no track matches the domain
    fun getDomainSubtitles(
        supportedSubtitles: List<Track.Text>,
        domain: String?
    ): Track.Text? {
        val latviaDomain = "LV".lowercase()
        return supportedSubtitles
            .filterIsInstance<ExoTrack.Text>()
            .find { it.language?.lowercase() == domain }
            ?: supportedSubtitles
                .filterIsInstance<ExoTrack.Text>()
                .find { it.language?.lowercase() == latviaDomain }
    }

    fun select(
        config: PlayerLanguagesConfig,
        supportedAudios: List<Track.Audio>,
        supportedSubtitles: List<Track.Text>
    ): Pair<Track.Audio?, Track.Text?> {
        val preferredAudio = getPreferredAudio(supportedAudios, config.selectedAudio)
        val preferredSubtitle = getPreferredSubtitle(supportedSubtitles, config.selectedSubtitles)

        val domainAudio = getDomainAudio(supportedAudios, config.domain)
        val domainSubtitles = getDomainSubtitles(supportedSubtitles, config.domain)

        val originalAudio = getOriginalAudio(supportedAudios)
        val noneSubtitles = getNoneSubtitles(supportedSubtitles)

        // Branch order sets the priority. If only the selected subtitle matches, the
        // original-language audio is paired with it. If neither selection matches but a domain
        // audio exists, subtitles fall back to the none track. Either side of the pair may still
        // be null.
        val mappedTracks = when {
            preferredAudio != null && preferredSubtitle != null -> {
                preferredAudio to preferredSubtitle
            }
            preferredAudio != null -> {
                preferredAudio to noneSubtitles
            }
            preferredSubtitle != null  -> {
                originalAudio to preferredSubtitle
            }
            domainAudio != null -> {
                domainAudio to noneSubtitles
            }
            domainSubtitles != null -> {
                originalAudio to domainSubtitles
            }
            else -> {
                originalAudio to noneSubtitles
            }
        }

        Timber.d("Selected audio track: ${mappedTracks.first}, subtitle track: ${mappedTracks.second}")

        return mappedTracks
    }
}
