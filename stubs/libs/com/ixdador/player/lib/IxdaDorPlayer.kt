// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
// The player is a media3 ExoPlayer; this keeps the wrapper's listeners and turns media3's state,
// tracks and errors into the wrapper's.
package com.ixdador.player.lib

import android.app.Application
import android.media.MediaDrm
import android.net.Uri
import android.view.SurfaceHolder
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.SubtitleView
import com.ixdador.player.lib.error.PlaybackError
import com.ixdador.player.lib.error.PlaybackErrorCode
import com.ixdador.player.lib.listener.OnPlayWhenReadyChangedListener
import com.ixdador.player.lib.listener.OnPlaybackErrorListener
import com.ixdador.player.lib.listener.OnPlaybackStateChangedListener
import com.ixdador.player.lib.listener.OnTracksChangedListener
import com.ixdador.player.lib.tracks.tracktype.AutoTrack
import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import com.ixdador.player.lib.tracks.tracktype.NoneTrack
import com.ixdador.player.lib.tracks.tracktype.Track
import com.ixdador.player.lib.tracks.tracktype.TrackGroupInformation
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import androidx.media3.common.Player as Media3Player

@OptIn(UnstableApi::class)
class IxdaDorPlayer(
    private val application: Application,
    private val dataSourceFactory: DataSource.Factory? = null,
) : Player {
    private var exoPlayer: ExoPlayer? = null
    private var hardwareDecoding = true
    private var lastState: Player.State? = null
    private val stateListeners = CopyOnWriteArraySet<OnPlaybackStateChangedListener>()
    private val playWhenReadyListeners = CopyOnWriteArraySet<OnPlayWhenReadyChangedListener>()
    private val tracksListeners = CopyOnWriteArraySet<OnTracksChangedListener>()
    private val errorListeners = CopyOnWriteArraySet<OnPlaybackErrorListener>()
    private val subtitleListeners = HashMap<SubtitleView, Media3Player.Listener>()

    private val eventListener = object : Media3Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) = notifyState()

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            playWhenReadyListeners.forEach { it.onPlayWhenReadyChanged(playWhenReady) }
            notifyState()
        }

        override fun onTracksChanged(tracks: Tracks) {
            val information = trackGroupInformation(tracks)
            tracksListeners.forEach { it.onTracksChanged(information) }
        }

        override fun onPlayerError(error: PlaybackException) {
            val playbackError = PlaybackError(PlaybackErrorCode.of(error), true, getCurrentPosition(), error)
            errorListeners.forEach { it.onPlaybackError(playbackError) }
        }
    }

    override fun initializePlayer() {
        // With hardware decoding off, only software decoders are offered.
        val renderersFactory = DefaultRenderersFactory(application).setMediaCodecSelector { mimeType, secure, tunneling ->
            MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, secure, tunneling).filter { hardwareDecoding || it.softwareOnly }
        }
        exoPlayer = ExoPlayer.Builder(application, renderersFactory)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory ?: DefaultDataSource.Factory(application)))
            .build()
            .also { it.addListener(eventListener) }
    }

    override fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
        lastState = null
    }

    override fun addListener(listener: Media3Player.Listener) { exoPlayer?.addListener(listener) }

    override fun addPlaybackStateListener(listener: OnPlaybackStateChangedListener) { stateListeners.add(listener) }

    override fun removePlaybackStateListener(listener: OnPlaybackStateChangedListener) { stateListeners.remove(listener) }

    override fun addPlayWhenReadyChangedListener(listener: OnPlayWhenReadyChangedListener) { playWhenReadyListeners.add(listener) }

    override fun removePlayWhenReadyChangedListener(listener: OnPlayWhenReadyChangedListener) { playWhenReadyListeners.remove(listener) }

    override fun addTracksChangedListener(listener: OnTracksChangedListener) { tracksListeners.add(listener) }

    override fun removeTracksChangedListener(listener: OnTracksChangedListener) { tracksListeners.remove(listener) }

    override fun addPlaybackErrorListener(listener: OnPlaybackErrorListener) { errorListeners.add(listener) }

    override fun removePlaybackErrorListener(listener: OnPlaybackErrorListener) { errorListeners.remove(listener) }

    override fun addAnalyticsListener(listener: AnalyticsListener) { exoPlayer?.addAnalyticsListener(listener) }

    override fun removeAnalyticsListener(listener: AnalyticsListener) { exoPlayer?.removeAnalyticsListener(listener) }

    override fun setSurfaceHolder(surfaceHolder: SurfaceHolder) { exoPlayer?.setVideoSurfaceHolder(surfaceHolder) }

    override fun addSubtitleView(subtitleView: SubtitleView) {
        val listener = object : Media3Player.Listener {
            override fun onCues(cueGroup: CueGroup) = subtitleView.setCues(cueGroup.cues)
        }
        subtitleListeners[subtitleView] = listener
        exoPlayer?.addListener(listener)
    }

    override fun removeSubtitleView(subtitleView: SubtitleView) {
        subtitleListeners.remove(subtitleView)?.let { exoPlayer?.removeListener(it) }
    }

    override fun setDataSource(description: DataSourceDescription, startOffsetMs: Long?) {
        val exo = exoPlayer ?: return
        val uri = description.sourceUri ?: Uri.parse(description.url)
        val item = MediaItem.Builder()
            .setUri(uri)
            .setMediaId(description.mediaId ?: uri.toString())
            .setCustomCacheKey(description.customCacheKey)
            .setStreamKeys(description.streamKeys.orEmpty())
            .setSubtitleConfigurations(description.externalSubtitles.orEmpty().map { (language, address) ->
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(address))
                    .setMimeType(description.subtitleMimeType.mimeType)
                    .setLanguage(language)
                    .build()
            })
        // A stored key set (a download) is Widevine's. DRM is left to media3 where the device has the scheme.
        val scheme = description.drm?.scheme?.uuid ?: C.WIDEVINE_UUID.takeIf { description.drmKeySetId?.isNotEmpty() == true }
        if (scheme != null && isDrmSupported(scheme)) {
            item.setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(scheme)
                    .setLicenseUri(description.drm?.drmUrl)
                    .setLicenseRequestHeaders(description.drm?.licenseRequestHeaders.orEmpty())
                    .setMultiSession(description.drmMultiSession)
                    .setKeySetId(description.drmKeySetId)
                    .build()
            )
        }
        exo.setMediaItem(item.build(), startOffsetMs ?: C.TIME_UNSET)
        exo.prepare()
    }

    override fun setHardwareDecoding(enabled: Boolean) {
        hardwareDecoding = enabled
    }

    override fun setTrack(track: Track) {
        val exo = exoPlayer ?: return
        val parameters = exo.trackSelectionParameters.buildUpon()
        when (track) {
            is ExoTrack -> parameters.setTrackTypeDisabled(track.group.type, false)
                .setOverrideForType(TrackSelectionOverride(track.group, track.groupTrackIndex))
            is AutoTrack -> parameters.clearOverridesOfType(C.TRACK_TYPE_VIDEO)
            is NoneTrack.Audio -> parameters.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
            is NoneTrack.Text -> parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
        }
        exo.trackSelectionParameters = parameters.build()
    }

    override fun play() { exoPlayer?.play() }

    override fun pause() { exoPlayer?.pause() }

    override fun stop() { exoPlayer?.stop() }

    override fun restart() { exoPlayer?.prepare() }

    override fun seekInternal(positionMs: Long) { exoPlayer?.seekTo(positionMs) }

    override fun seekToDefaultPosition() { exoPlayer?.seekToDefaultPosition() }

    override fun getCurrentPosition(): Long? = exoPlayer?.currentPosition

    override fun getDuration(): Long? = exoPlayer?.duration?.let { if (it == C.TIME_UNSET) 0 else it }

    override fun getBufferedPosition(): Long? = exoPlayer?.bufferedPosition

    override fun getPlaybackState(): Player.State {
        val exo = exoPlayer ?: return Player.State.IDLE
        return when (exo.playbackState) {
            Media3Player.STATE_BUFFERING -> Player.State.BUFFERING
            Media3Player.STATE_READY -> if (exo.playWhenReady) Player.State.PLAYING else Player.State.PAUSED
            Media3Player.STATE_ENDED -> Player.State.ENDED
            else -> Player.State.IDLE
        }
    }

    override fun getLivePositions(): LivePositions? {
        val exo = exoPlayer ?: return null
        if (!exo.isCurrentMediaItemLive) return null
        val window = exo.currentTimeline.getWindow(exo.currentMediaItemIndex, Timeline.Window())
        if (window.windowStartTimeMs == C.TIME_UNSET) return null
        return LivePositions(window.windowStartTimeMs, window.windowStartTimeMs + window.defaultPositionMs)
    }

    override fun getInternalExoPlayer(): ExoPlayer? = exoPlayer

    // How far the position is behind the live edge (the end of the live window).
    fun getLiveEdgeOffsetMs(allowApproximate: Boolean = false): Long? {
        val exo = exoPlayer ?: return null
        if (!exo.isCurrentMediaItemLive || exo.duration == C.TIME_UNSET) return null
        return exo.duration - exo.currentPosition
    }

    private fun notifyState() {
        val state = getPlaybackState()
        if (state != lastState) {
            lastState = state
            stateListeners.forEach { it.onPlaybackStateChanged(state) }
        }
    }

    // Video offers the player's own choice first, and subtitles an "off" choice.
    private fun trackGroupInformation(tracks: Tracks): TrackGroupInformation {
        val video = mutableListOf<Track.Video>()
        val audio = mutableListOf<Track.Audio>()
        val text = mutableListOf<Track.Text>()
        val videoOverride = exoPlayer?.trackSelectionParameters?.overrides?.values?.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }
        for (group in tracks.groups) {
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                val supported = group.isTrackSupported(i)
                val selected = group.isTrackSelected(i)
                when (group.type) {
                    C.TRACK_TYPE_VIDEO -> video += ExoTrack.Video(video.size + 1,
                        videoOverride?.mediaTrackGroup == group.mediaTrackGroup && i in videoOverride.trackIndices,
                        supported, format, group.mediaTrackGroup, i)
                    C.TRACK_TYPE_AUDIO -> audio += ExoTrack.Audio(audio.size, selected, supported, format, group.mediaTrackGroup, i)
                    C.TRACK_TYPE_TEXT -> text += ExoTrack.Text(text.size + 1, selected, supported, format, group.mediaTrackGroup, i)
                }
            }
        }
        if (video.isNotEmpty()) video.add(0, AutoTrack(0, videoOverride == null))
        if (text.isNotEmpty()) text.add(0, NoneTrack.Text(0, text.none { it.isSelected }, NONE_LABEL))
        return TrackGroupInformation(audio, video, text, emptyList())
    }

    private fun isDrmSupported(scheme: UUID): Boolean =
        try {
            MediaDrm.isCryptoSchemeSupported(scheme)
        } catch (t: Throwable) {
            false
        }

    private companion object {
        const val NONE_LABEL = "none"
    }
}
