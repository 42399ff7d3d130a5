/*
 * Narrows a track list for playback. It first drops unsupported tracks through GlobalTrackFilter,
 * then splits the rest into video, audio and other tracks, thins video by height and audio by
 * language, and returns videos, audios and the rest in that order.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track

import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import com.ixdador.player.lib.tracks.tracktype.Track
import timber.log.Timber

class DigitalSyndicationTrackFilter(
    val supportedAudioLanguages: Collection<String>
) : TrackFilter {
    override fun filter(trackFormats: Collection<Track>): Collection<Track> {
        val tracks = GlobalTrackFilter.filter(trackFormats)
        val videos = tracks.filterIsInstance<ExoTrack.Video>()
        val audios = tracks.filterIsInstance<ExoTrack.Audio>()
        // This is a set difference, so rest holds no duplicates and no video or audio tracks.
        val rest = tracks subtract videos subtract audios

        // Keep only the highest-bitrate video for each height
        val maxBitrateVideos = videos
            .groupBy { video -> video.height }
            .mapNotNull { group ->
                group.value.maxByOrNull { it.bitrate }
            }

        // Track languages are lowercased before the lookup, so entries must be lowercase to match,
        // and a track with no language is dropped.
        val filteredAudios =
            if (supportedAudioLanguages.isEmpty()) {
                Timber.e(IllegalStateException("supportedAudioLanguages is empty"))
                audios
            } else {
                audios
                    .filter { audio ->
                        audio.language?.lowercase() in supportedAudioLanguages
                    }
            }

        return maxBitrateVideos + filteredAudios + rest
    }
}
