// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib.offline2.downloadhelper

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableAudioTrack
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableExternalTextTrack
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableTextTrack
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableVideoTrack

interface DownloadableTracksListener {
    fun onDownloadableTracksReady(
        videoTracks: List<DownloadableVideoTrack>,
        audioTracks: List<DownloadableAudioTrack>,
        textTracks: List<DownloadableTextTrack>,
        externalTextTracks: List<DownloadableExternalTextTrack>,
        offlineTitle: String?,
        defaultAudioLanguage: String?,
        defaultSubtitlesLanguage: String?,
    )

    fun onMappedTrackInfoReady(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        selectionOverrides: Map<Int, DefaultTrackSelector.SelectionOverride>,
        rendererDisabledFlags: Map<Int, Boolean>,
    )

    fun onNoTracksAvailable()

    fun onError(error: Throwable)
}
