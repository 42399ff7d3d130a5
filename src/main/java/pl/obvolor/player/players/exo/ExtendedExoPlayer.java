/*
 * Wraps an ExoPlayer instance with four renderer slots and adapts it to the CustomPlayer API. It
 * also acts as the one listener for player, loading, codec, DRM, manifest, caption and metadata
 * events. Playback starts in prepare, which picks a RendererBuilder by content type and playback
 * mode; the builder then calls back onRenderers or onRenderersError, which prepares the player and
 * attaches the surface. Events fan out to the Listener list, coreListener, infoListener and
 * internalErrorListener, each checked for null first. For live streams, onAvailableRangeChanged
 * keeps a window in microseconds (windowStart, windowEnd), and every live seek method turns it
 * into player positions in milliseconds.
 */
package pl.obvolor.player.players.exo;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.google.android.exoplayer.ChunkNameUtil;
import com.google.android.exoplayer.CodecCounters;
import com.google.android.exoplayer.DummyTrackRenderer;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.ExoPlayerImpl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.dash.DashChunkSource;
import com.google.android.exoplayer.dash.mpd.AdaptationSet;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.drm.StreamingDrmSessionManager;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.metadata.MetadataTrackRenderer;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.TextRenderer;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.util.DebugTextViewHelper;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.PlayerControl;
import com.google.android.exoplayer.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.obvolor.player.ObvoLorSubtitlesLayout;
import pl.obvolor.player.models.Subtitle;
import pl.obvolor.player.models.VideoFile;
import pl.obvolor.player.players.CustomPlayer;
import pl.obvolor.player.players.interfaces.InfoListener;

import timber.log.Timber;

public class ExtendedExoPlayer extends CustomPlayer implements ExoPlayer.Listener, ChunkSampleSource.EventListener,
        HlsSampleSource.EventListener, BandwidthMeter.EventListener, MediaCodecVideoTrackRenderer.EventListener,
        MediaCodecAudioTrackRenderer.EventListener, StreamingDrmSessionManager.EventListener,
        DashChunkSource.EventListener, TextRenderer, MetadataTrackRenderer.MetadataRenderer<Map<String, Object>>,
        DebugTextViewHelper.Provider, ManifestFetcher.ManifestCallback<MediaPresentationDescription>,
        ManifestFetcher.EventListener {

    /**
     * Renderer indices, used both as slots in the renderer array given to the player and as the
     * type argument for track selection; the four values fill slots 0 to RENDERER_COUNT - 1.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_METADATA = 3;

    public static final int RENDERER_COUNT = 4;

    /**
     * These match the player's own state numbers, because getPlaybackState passes the player's
     * state through unchanged when it does not override it.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    /**
     * Extra state outside the player's range, reported by the seek methods before the player gets
     * the seek.
     */
    public static final int STATE_SEEKING = 1000;

    public static final int TRACK_DISABLED = -1;
    public static final int TRACK_DEFAULT = 0;

    /**
     * Tracks the asynchronous renderer build: prepare sets BUILDING, onRenderers sets BUILT, and
     * errors, stop and release reset it to IDLE.
     */
    public static final int RENDERER_BUILDING_STATE_IDLE = 1;
    public static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    public static final int RENDERER_BUILDING_STATE_BUILT = 3;

    public final ExoPlayer player;
    public final PlayerControl playerControl;
    public final Handler mainHandler;
    public final CopyOnWriteArrayList<Listener> listeners;

    public int rendererBuildingState;
    /**
     * Kept up to date by maybeReportPlayerState and onPlayerStateChanged; nothing in this class
     * reads them back.
     */
    public int lastReportedPlaybackState;
    public boolean lastReportedPlayWhenReady;
    public final List<String> audioLangs = new ArrayList<>();

    public Surface surface;
    public TrackRenderer videoRenderer;

    public CodecCounters codecCounters;
    public Format videoFormat;

    /**
     * Video track saved by setBackgrounded(true) and reselected by setBackgrounded(false).
     */
    public int videoTrackToRestore;

    public BandwidthMeter bandwidthMeter;

    public Id3MetadataListener id3MetadataListener;
    public ObvoLorSubtitlesLayout captionListener;
    public RendererBuilder rendererBuilder;
    public InfoListener infoListener;
    public InternalErrorListener internalErrorListener;
    public Context context;

    /**
     * Online unless setLocalContent switches it to LocalPlay; getRendererBuilder and
     * getAudioTracks branch on it.
     */
    public DashRendererBuilder.Mode mode = DashRendererBuilder.Mode.Online;
    public boolean backgrounded;
    public boolean isLiveMode = false;

    // timeshift
    public boolean once = false;
    /**
     * Reused as the output array passed to getCurrentBoundsUs; index 0 is the range start and
     * index 1 the range end, both in microseconds.
     */
    public long[] availableRangeValuesUs;
    public long windowStart, windowEnd;
    public MediaPresentationDescription manifest;
    /**
     * Distance in milliseconds behind the live edge, captured once by updateOriginalTimeshift and
     * used by seekLive in adaptive-seek mode.
     */
    public Long originalTimeshift;
    public List<Subtitle> subtitles;
    public String contentId;
    public String[] fileStorage;
    public TextTrackRenderer textRenderer;

    /**
     * minBufferMs and minRebufferMs go straight to the player; the Handler is bound to the looper
     * of the thread running this constructor.
     */
    public ExtendedExoPlayer(Context context, int minBufferMs, int minRebufferMs) {
        this.context = context;
        player = new ExoPlayerImpl(RENDERER_COUNT, minBufferMs, minRebufferMs);
        player.addListener(this);

        // Seeks made through the returned PlayerControl report STATE_SEEKING to coreListener only,
        // unlike seekTo below, which also reaches the Listener list.
        playerControl = new PlayerControl(player) {

            @Override
            public void seekTo(int timeMillis) {
                if (coreListener != null) {
                    coreListener.onStateChanged(ExtendedExoPlayer.this.getPlayWhenReady(), STATE_SEEKING);
                }
                super.seekTo(timeMillis);

            }
        };
        mainHandler = new Handler();
        listeners = new CopyOnWriteArrayList<>();
        lastReportedPlaybackState = STATE_IDLE;
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        // Disable text initially.
        player.setSelectedTrack(TYPE_TEXT, TRACK_DISABLED);
    }

    @Override
    public boolean getBackgrounded() {
        return backgrounded;
    }

    public void blockingClearSurface() {
        surface = null;
        pushSurface(true);
    }

    /**
     * An empty langs list returns the input list itself; otherwise it returns a new list that
     * keeps, in their original order, only the subtitles whose language appears in langs.
     */
    public final List<Subtitle> filterOfflineSubtitles(List<Subtitle> subtitles, List<String> langs) {
        Timber.d("filterOfflineSubtitles: subs=" + subtitles.size() + ", langs=" + langs.size());
        ArrayList<Subtitle> subs = new ArrayList<>();
        if (langs.isEmpty()) {
            return subtitles;
        }

        for (Subtitle sub : subtitles) {
            if (langs.contains(sub.getLanguage())) {
                subs.add(sub);
            }
        }
        return subs;
    }

    @Override
    public List<String> getAudioTracks() {
        if (audioLangs == null) {
            return new ArrayList<>();
        }
        if (mode == DashRendererBuilder.Mode.LocalPlay) {
            List<String> langs = ChunkNameUtil.getLangs(new File(fileStorage[0]), contentId);
            if (langs.isEmpty()) {
                return audioLangs;
            }
            ArrayList<String> filtered = new ArrayList<>();
            for (String lang : audioLangs) {
                if (langs.contains(lang)) {
                    filtered.add(lang);
                }
            }
            return filtered;
        }
        return audioLangs;
    }

    @Override
    @Nullable
    public Integer getBitrate() {
        if (getFormat() == null) {
            return null;
        }
        // A bitrate of -1 marks an unknown value and is reported as null rather than as a number.
        if (getFormat().bitrate == -1) {
            return null;
        }
        return getFormat().bitrate;
    }

    @Override
    public float getLivePosition() {
        long all = windowEnd - windowStart;
        float livePosition = (getCurrentPosition() - windowStart / 1000);
        return livePosition / (float) (all / 1000f);
    }

    public int getPlaybackState() {
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILDING) {
            return STATE_PREPARING;
        }
        int playerState = player.getPlaybackState();
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT && playerState == STATE_IDLE) {
            // This is an edge case where the renderers are built, but are still being passed to the
            // player's playback thread.
            return STATE_PREPARING;
        }
        return playerState;
    }

    /**
     * Chooses the builder from the numeric content type: 0 DASH, 1 Smooth Streaming, 2 HLS, 3
     * other containers. Any other type sends an IllegalStateException to every Listener and
     * returns null, which prepareRenderer checks before building.
     */
    public final RendererBuilder getRendererBuilder(Context context, VideoFile v) {

        String userAgent = Util.getUserAgent(context, "obvoLorPlayer");
        log("getRendererBuilder() called with: v.getContentType() = [" + v.getContentType() + " " + v.getContentUri() + "]");
        switch (v.getContentType()) {
            case 0: // DASH
                Long maxBitrate = null;
                WidevineDrmCallback drmCallback = null;
                // LocalPlay takes the bitrate, the DRM data and the subtitles from the stored
                // files for contentId, and the subtitles overwrite those on the VideoFile. Other
                // modes take the maximum bitrate from playOptions and use the online DRM callback.
                switch (mode) {
                    case LocalPlay:
                        int bitrateGot = ChunkNameUtil.getBitrate(new File(fileStorage[0]), contentId);
                        maxBitrate = Long.valueOf(bitrateGot);
                        drmCallback = new WidevineResoringDrmCallback(v.getContentId(), v.getVideoSessionId(), ChunkNameUtil.getDrmFile(fileStorage, contentId));
                        List<Subtitle> offlineSubtitles = ChunkNameUtil.getSubs(new File(fileStorage[0]), contentId);
                        offlineSubtitles = filterOfflineSubtitles(offlineSubtitles, ChunkNameUtil.getLangs(new File(fileStorage[0]), contentId));
                        v.setSubtitles(offlineSubtitles);
                        Timber.d("LocalPlay subtitles " + v.getSubtitles().size());
                        break;
                    default:
                        maxBitrate = playOptions.getMaxBitrate();
                        drmCallback = new WidevineDrmCallback(v.getContentId(), v.getVideoSessionId());
                        break;
                }
                return new DashRendererBuilder(context, userAgent, v.getContentUri().toString(),
                    drmCallback, mode, contentId, fileStorage, maxBitrate, v.getSubtitles());
            case 1: // Smooth Streaming
                return new SmoothStreamingRendererBuilder(context, userAgent, v.getContentUri().toString(),
                    new SmoothStreamingTestMediaDrmCallback());
            case 2: // HLS
                return new HlsRendererBuilder(context, userAgent, v.getContentUri().toString());
            case 3: // other containers
                return new ExtractorRendererBuilder(context, userAgent, v.getContentUri());
            default:
                for (Listener listener : listeners) {
                    listener.onError(new IllegalStateException("Unsupported type: " + v.getContentUri() + ", " + v.getContentType() + v.getContentId() + ", " + v.getRequestHeaders()));
                }
        }
        return null;
    }

    @Override
    public List<MediaFormat> getSubtitleList() {
        // Lists one MediaFormat per text track, in the player's track index order, so a list
        // position can be passed straight to setTextTrack.
        if (player == null) {
            return new ArrayList<>();
        }
        int count = player.getTrackCount(TYPE_TEXT);
        if (count == 0) {
            return new ArrayList<>();
        }
        log("GET TEXT LIST: ");
        List<MediaFormat> formats = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MediaFormat mediaFormat = player.getTrackFormat(TYPE_TEXT, i);
            formats.add(mediaFormat);
            log(" (" + i + ") " + mediaFormat);
        }
        return formats;
    }

    @Override
    public List<MediaFormat> getVideoQualityList() {
        if (player == null) {
            return new ArrayList<>();
        }
        int count = player.getTrackCount(TYPE_VIDEO);
        if (count == 0) {
            return new ArrayList<>();
        }
        log("GET QUALITY LIST: ");
        List<MediaFormat> formats = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MediaFormat mediaFormat = player.getTrackFormat(TYPE_VIDEO, i);
            formats.add(mediaFormat);
            log(" (" + i + ") " + mediaFormat);
        }
        return formats;
    }

    @Override
    public boolean isLive() {

        long positionFromEnd = ((windowEnd / 1000) - getCurrentPosition());
        log("Is live: " + positionFromEnd);
        log("frame: ws " + windowStart + ", we " + windowEnd + ", pos " + getCurrentPosition());
        return positionFromEnd < 10000;
    }

    @SuppressWarnings("ResourceType")
    public final void maybeReportPlayerState() {
        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        for (Listener listener : listeners) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
        if (coreListener != null) {
            coreListener.onStateChanged(playWhenReady, playbackState);
        }
        lastReportedPlayWhenReady = playWhenReady;
        lastReportedPlaybackState = playbackState;
    }

    @Override
    public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
        if (internalErrorListener != null) {
            internalErrorListener.onAudioTrackInitializationError(e);
        }
    }

    @Override
    public void onAudioTrackUnderrun(final int bufferSize, final long bufferSizeMs,
                                     final long elapsedSinceLastFeedMs) {
        if (internalErrorListener != null) {
            internalErrorListener.onAudioTrackUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);

        }
    }

    @Override
    public void onAudioTrackWriteError(AudioTrack.WriteException e) {
        if (internalErrorListener != null) {
            internalErrorListener.onAudioTrackWriteError(e);
        }
    }

    @Override
    public void onAvailableRangeChanged(int i, TimeRange timeRange) {
        if (infoListener != null) {
            infoListener.onAvailableRangeChanged(i, timeRange);
        }
        if (coreListener != null) {
            coreListener.onAvailableRangeChanged(i, timeRange);
        }
        // getCurrentBoundsUs may fill the passed array and return it; the result is stored so the
        // next call can reuse it.
        long[] bounds = timeRange.getCurrentBoundsUs(availableRangeValuesUs);
        availableRangeValuesUs = bounds;
        windowEnd = bounds[1];

        windowStart = bounds[1] - playOptions.getTimeshiftDurationUs();
        if (playOptions.getTimeshiftStart() != null) {
            windowStart = bounds[0];
        }
        log("windowStart= " + windowStart + " windowEnd=" + windowEnd + "windowStart / 1000 " + windowStart / 1000
            + " windowEnd / 1000 " + windowEnd / 1000);

        if (!once && isLiveMode()) {
            player.seekTo((windowEnd / 1000) - 5000);
            once = true;
        }
        updateOriginalTimeshift();
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        if (infoListener != null) {
            infoListener.onBandwidthSample(elapsedMs, bytes, bitrateEstimate);
        }
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
        if (internalErrorListener != null) {
            internalErrorListener.onCryptoError(e);
        }
    }

    /**
     * Captions are dropped while the text track is disabled, which the constructor sets as the
     * starting state.
     */
    @Override
    public void onCues(List<Cue> cues) {
        if (captionListener != null && getSelectedTrack(TYPE_TEXT) != TRACK_DISABLED) {
            captionListener.onCues(cues);
        }
    }

    @Override
    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
        if (internalErrorListener != null) {
            internalErrorListener.onDecoderInitializationError(e);
        }
    }

    @Override
    public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) {
        if (infoListener != null) {
            infoListener.onDecoderInitialized(decoderName, elapsedRealtimeMs, initializationDurationMs);
        }
    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
        if (sourceId == TYPE_VIDEO) {
            videoFormat = format;
            if (coreListener != null) {
                coreListener.onBitrateChanged((format.bitrate));
            }
        }
        if (infoListener == null) {
            return;
        }
        if (sourceId == TYPE_VIDEO) {
            infoListener.onVideoFormatEnabled(format, trigger, mediaTimeMs);
        } else if (sourceId == TYPE_AUDIO) {
            infoListener.onAudioFormatEnabled(format, trigger, mediaTimeMs);
        }
    }

    @Override
    public void onDrawnToSurface(Surface surface) {
    }

    @Override
    public void onDrmKeysLoaded() {
        if (coreListener != null) {
            coreListener.onDrmKeysLoaded();
        }
    }

    @Override
    public void onDrmSessionManagerError(Exception e) {
        if (internalErrorListener != null) {
            internalErrorListener.onDrmSessionManagerError(e);
        }
        if (coreListener != null) {
            coreListener.onDrmKeysLoadError(e);
        }
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
        if (infoListener != null) {
            infoListener.onDroppedFrames(count, elapsed);
        }
    }

    @Override
    public void onFramesCount(long droppedFrames, int elapsedTimeMs) {
        if (infoListener != null) {
            infoListener.onFramesCount(droppedFrames, elapsedTimeMs);
        }
    }

    @Override
    public void onLoadCanceled(int sourceId, long bytesLoaded) {

    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                                long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
        if (infoListener != null) {
            infoListener.onLoadCompleted(sourceId, bytesLoaded, type, trigger, format, mediaStartTimeMs,
                mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs);
        }
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
        if (internalErrorListener != null) {
            internalErrorListener.onLoadError(sourceId, e);
        }
    }

    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format,
                              long mediaStartTimeMs, long mediaEndTimeMs) {
        if (infoListener != null) {
            infoListener.onLoadStarted(sourceId, length, type, trigger, format, mediaStartTimeMs, mediaEndTimeMs);
        }
    }

    @Override
    public void onManifestError(IOException e) {
        Log.e("ExoManifest", "onManifestError() called with: e = [" + e + "]");
    }

    @Override
    public void onManifestRefreshStarted() {
        Log.e("ExoManifest", "onManifestRefreshStarted() called with: ");
    }

    @Override
    public void onManifestRefreshed() {
        if (manifest != null) {
            log("onManifestRefreshed() called with: manifest = [" + manifest + " " + manifest.getPeriodCount() + " " + manifest.getPeriodDuration(manifest.getPeriodCount() - 1));
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {
        // Do nothing.
    }

    @Override
    public void onPlayerError(ExoPlaybackException exception) {
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        for (Listener listener : listeners) {
            listener.onError(exception);
        }
        if (coreListener != null) {
            coreListener.onError(exception);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (Listener listener : listeners) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
        if (coreListener != null) {
            coreListener.onStateChanged(playWhenReady, playbackState);
        }
        lastReportedPlayWhenReady = playWhenReady;
        lastReportedPlaybackState = playbackState;
    }

    /**
     * Callback from RendererBuilder.buildRenderers on success. Empty slots become
     * DummyTrackRenderer so the player always receives RENDERER_COUNT renderers. Codec counters
     * come from the video renderer, else the audio renderer, else stay null. A surface set before
     * the build is pushed here, ahead of prepare. stateListener.onPlayerPrepared runs before the
     * state changes to BUILT, so getPlaybackState still answers STATE_PREPARING inside that
     * callback.
     */
    public void onRenderers(TrackRenderer[] renderers, BandwidthMeter bandwidthMeter) {
        for (int i = 0; i < RENDERER_COUNT; i++) {
            if (renderers[i] == null) {
                // Convert a null renderer to a dummy renderer.
                renderers[i] = new DummyTrackRenderer();
            }
        }
        // Complete preparation.
        this.videoRenderer = renderers[TYPE_VIDEO];
        this.codecCounters = videoRenderer instanceof MediaCodecTrackRenderer ? ((MediaCodecTrackRenderer) videoRenderer).codecCounters
            : renderers[TYPE_AUDIO] instanceof MediaCodecTrackRenderer ? ((MediaCodecTrackRenderer) renderers[TYPE_AUDIO]).codecCounters : null;
        this.bandwidthMeter = bandwidthMeter;
        pushSurface(false);
        player.prepare(renderers);
        stateListener.onPlayerPrepared();
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILT;

        // When the text slot holds a dummy or any other renderer type, the cast fails and
        // textRenderer keeps its previous value.
        try {
            textRenderer = (TextTrackRenderer) renderers[TYPE_TEXT];
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * After the error is fanned out, the state resets to IDLE before reporting, so listeners
     * receive the player's own state instead of STATE_PREPARING.
     */
    public void onRenderersError(Exception e) {
        if (internalErrorListener != null) {
            internalErrorListener.onRendererInitializationError(e);
        }
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        if (coreListener != null) {
            coreListener.onError(e);
        }
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        maybeReportPlayerState();
    }

    @Override
    public void onSingleManifest(MediaPresentationDescription manifest) {
        this.manifest = manifest;
        if (manifest != null) {
            isLiveMode = manifest.dynamic;
            log("onManifestRefreshed() called with: manifest = [" + manifest + " " + manifest.getPeriodCount() + " " + manifest.getPeriodDuration(manifest.getPeriodCount() - 1));
            audioLangs.clear();
            for (AdaptationSet entry : manifest.getPeriod(0).adaptationSets) {
                if (entry.type == TYPE_AUDIO) {
                    log("AUTR manifest audio lang=" + entry.lang);
                    audioLangs.add(entry.lang != null ? entry.lang : "");
                }
            }
            if (coreListener != null) {
                coreListener.onManifest(manifest);
            }
        }
    }

    @Override
    public void onSingleManifestError(IOException e) {
        Log.e("ExoManifest", "onSingleManifestError() called with: e = [" + e + "]");
        if (coreListener != null) {
            coreListener.onManifestError(e);
        }
    }

    @Override
    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
    }

    @Override
    public void onVideoFile(VideoFile v) {
        prepareRenderer();
    }

    @Override
    public void onVideoQualityChoosen(int position) {
        if (player.getTrackCount(TYPE_VIDEO) == 0) {
            return;
        }
        MediaFormat videoFormat = getTrackFormat(TYPE_VIDEO, position);
        log("TrackSelected, posiiton=" + position + ", adaptive=" + videoFormat.adaptive + ", bitrate=" + videoFormat.bitrate);
        player.setSelectedTrack(TYPE_VIDEO, position);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (Listener listener : listeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onMetadata(Map<String, Object> metadata) {
        if (id3MetadataListener != null && getSelectedTrack(TYPE_METADATA) != TRACK_DISABLED) {
            id3MetadataListener.onId3Metadata(metadata);
        }
    }

    @Override
    public void playWhenReady() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void prepare() {
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT) {
            player.stop();
        } else if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILDING && rendererBuilder != null) {
            rendererBuilder.cancel();
        }
        videoFormat = null;
        videoRenderer = null;
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILDING;
        maybeReportPlayerState();
        if (playOptions != null && playOptions.getVideoFile() != null) {
            prepareRenderer();
        }
    }

    /**
     * setLocalContent must run before getRendererBuilder, because it switches mode to LocalPlay
     * and sets the fileStorage and contentId that the LocalPlay branch reads.
     */
    public final void prepareRenderer() {
        if (playOptions != null) {
            if (!TextUtils.isEmpty(playOptions.getLocalContentId())) {
                setLocalContent(playOptions.getLocalContentId(), playOptions.getLocalFileStorage());
            }
            rendererBuilder = getRendererBuilder(context, playOptions.getVideoFile());
            if (rendererBuilder != null) {
                rendererBuilder.buildRenderers(this);
            }
        }
    }

    /**
     * With no video renderer yet, this does nothing; the stored surface is delivered later by
     * onRenderers. blockForSurface picks between waiting for the renderer to take the message and
     * queuing it.
     */
    public final void pushSurface(boolean blockForSurface) {
        if (videoRenderer == null) {
            return;
        }
        if (surface != null) {
            if (blockForSurface) {
                player.blockingSendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
            } else {
                player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
            }
        }
    }

    @Override
    public void release() {
        if (rendererBuilder != null) {
            rendererBuilder.cancel();
        }
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        surface = null;
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void seekLive() {
        if (playOptions != null && playOptions.isAdaptiveSeek()) {
            if (originalTimeshift == null) {
                return;
            }
            log("seekLive " + originalTimeshift);
            player.seekTo((windowEnd / 1000) - originalTimeshift);
        } else {
            log("seekLive " + windowEnd + " windowEnd / 1000 - 5000= " + (windowEnd / 1000 - 5000));
            if (rendererBuilder instanceof DashRendererBuilder) {
                DashRendererBuilder builder = (DashRendererBuilder) rendererBuilder;
                DashRendererBuilder.AsyncRendererBuilder async = builder.getCurrentAsyncBuilder();
                assert async != null;
                async.manifestFetcher.requestRefresh();
            } else if (rendererBuilder instanceof SmoothStreamingRendererBuilder) {
                SmoothStreamingRendererBuilder builder = (SmoothStreamingRendererBuilder) rendererBuilder;
                SmoothStreamingRendererBuilder.AsyncRendererBuilder async = builder.getCurrentAsyncBuilder();
                assert async != null;
                async.manifestFetcher.requestRefresh();
            } else if (rendererBuilder instanceof HlsRendererBuilder) {
                HlsRendererBuilder builder = (HlsRendererBuilder) rendererBuilder;
                HlsRendererBuilder.AsyncRendererBuilder async = builder.getCurrentAsyncBuilder();
                assert async != null;
                async.playlistFetcher.requestRefresh();
            } else {
                player.seekTo((windowEnd / 1000) - 5000);
            }
            once = false;
        }
    }

    @Override
    public void seekLiveTo(float pos) {
        log("seek to " + pos + ", tsr: " + getTimeshiftRange());
        if (pos >= 1) {
            seekLive();
            return;
        } else {
            long all = windowEnd - (DashRendererBuilder.LIVE_EDGE_LATENCY_MS * 1000) - windowStart;
            long seekTo = (long) (all * pos + windowStart);
            player.seekTo(seekTo / 1000);
        }
    }

    @Override
    public void seekLiveToPosition(long position) {
        long startTime = getAvailabilityStartTime();
        long positionUs = position - startTime;
        long ws = windowStart / 1000;
        long we = (windowEnd - (DashRendererBuilder.LIVE_EDGE_LATENCY_MS * 1000)) / 1000; // seek to close latency
        if (positionUs < ws) {
            player.seekTo(ws);
        } else {
            long currentPos = getPosition();
            if (positionUs < we || positionUs < currentPos) {
                player.seekTo(positionUs);
            } else {
                seekLive();
            }
        }
    }

    @Override
    public void seekLiveWithEdgeLatency(long edgeLatency) {
        log("seek to with edge latency " + edgeLatency);
        if (rendererBuilder instanceof DashRendererBuilder) {
            DashRendererBuilder builder = (DashRendererBuilder) rendererBuilder;
            if (builder.getCurrentAsyncBuilder() == null) {
                return;
            }
            DashRendererBuilder.AsyncRendererBuilder async = builder.getCurrentAsyncBuilder();
            assert async != null;
            async.manifestFetcher.requestRefresh();
        } else if (rendererBuilder instanceof SmoothStreamingRendererBuilder) {
            SmoothStreamingRendererBuilder builder = (SmoothStreamingRendererBuilder) rendererBuilder;
            SmoothStreamingRendererBuilder.AsyncRendererBuilder async = builder.getCurrentAsyncBuilder();
            assert async != null;
            async.manifestFetcher.requestRefresh();
        } else if (rendererBuilder instanceof HlsRendererBuilder) {
            HlsRendererBuilder builder = (HlsRendererBuilder) rendererBuilder;
            HlsRendererBuilder.AsyncRendererBuilder async = builder.getCurrentAsyncBuilder();
            assert async != null;
            async.playlistFetcher.requestRefresh();
        } else {
            player.seekTo((windowEnd / 1000) - edgeLatency);
            return;
        }
        // (windowEnd - windowStart) + windowStart equals windowEnd, so this is the window end in
        // µs; edgeLatency is in ms, so it is scaled by 1000 before the subtraction.
        long allRange = (windowEnd - windowStart) + windowStart;
        long lastSeek = (allRange - (edgeLatency * 1000));
        player.seekTo(lastSeek / 1000);
    }

    @Override
    public void seekTo(long currentPosition) {
        // Report the seeking state before the seek starts.
        onPlayerStateChanged(getPlayWhenReady(), STATE_SEEKING);
        player.seekTo(currentPosition);
    }

    @Override
    public void setAudioTrack(int pos) {
        if (getAudioTrack() == pos) {
            return;
        }
        if (getPlaybackState() == STATE_BUFFERING) {
            return;
        }
        long lastPos = getPosition() == 0 ? 1 : getPosition() - 1;
        log("AUPROBLEM pos=" + lastPos);
        setSelectedTrack(TYPE_AUDIO, pos);
        log("AUPROBLEM seek to " + lastPos);
        seekTo(lastPos);
    }

    @Override
    public void setBackgrounded(boolean backgrounded) {
        if (this.backgrounded == backgrounded) {
            return;
        }
        this.backgrounded = backgrounded;
        if (backgrounded) {
            videoTrackToRestore = getSelectedTrack(TYPE_VIDEO);
            setSelectedTrack(TYPE_VIDEO, TRACK_DISABLED);
            blockingClearSurface();
        } else {
            setSelectedTrack(TYPE_VIDEO, videoTrackToRestore);
        }
    }

    public void setLocalContent(String contentId, String[] fileStorage) {
        mode = DashRendererBuilder.Mode.LocalPlay;
        this.fileStorage = fileStorage;
        this.contentId = contentId;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Any index below TRACK_DEFAULT, such as TRACK_DISABLED, clears the caption view so stale cues
     * do not stay on screen.
     */
    public void setSelectedTrack(int type, int index) {
        player.setSelectedTrack(type, index);
        if (type == TYPE_TEXT && index < TRACK_DEFAULT && captionListener != null) {
            captionListener.onCues(Collections.<Cue>emptyList());
        }
    }

    @Override
    public void setSurface(SurfaceHolder surface, boolean allowOverwrite) {
        if (surface == null) {
            return;
        }
        super.surface = surface;
        Surface s = surface.getSurface();
        if (s != null) {
            setSurface(s);
        }
    }

    @Override
    public void setTextTrack(int index) {
        player.setSelectedTrack(TYPE_TEXT, index);
        if (index < TRACK_DEFAULT && captionListener != null) {
            captionListener.onCues(Collections.<Cue>emptyList());
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
            if (rendererBuilder != null) {
                rendererBuilder.cancel();
            }
            rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        }
    }

    /**
     * Runs after each range update but records a value at most once, and only once windowEnd is
     * non-zero and the position is positive. Example: windowEnd 60,000,000 µs (60,000 ms) at
     * position 45,000 ms stores 15,000 ms behind the edge.
     */
    public final void updateOriginalTimeshift() {
        log("updateOriginalTimeshift() start " + originalTimeshift + " " + windowStart + " " + windowEnd + " "
            + getCurrentPosition());
        // The timeshift is captured only once, after a valid window and position are known.
        if (originalTimeshift != null) {
            return;
        }
        if (windowEnd == 0) {
            return;
        }
        if (getCurrentPosition() <= 0) {
            return;
        }
        originalTimeshift = (windowEnd / 1000) - getCurrentPosition();
        log("updateOriginalTimeshift() end  " + originalTimeshift);
    }

    @Override
    public PlayerControl getPlayerControl() {
        return playerControl;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface(false);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getAudioTrack() {
        return getSelectedTrack(TYPE_AUDIO);
    }

    @Override
    public long getAvailabilityStartTime() {
        return manifest.availabilityStartTime;
    }

    @Override
    public BandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public ObvoLorSubtitlesLayout getCaptionListener() {
        return captionListener;
    }

    @Override
    public CodecCounters getCodecCounters() {
        return codecCounters;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public Format getFormat() {
        return videoFormat;
    }

    @Override
    public long getLiveWindow() {
        return (windowEnd - windowStart) / 1000;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public Looper getPlaybackLooper() {
        return player.getPlaybackLooper();
    }

    @Override
    public long getPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getPresentationTimeOffset() {
        return manifest.presentationTimeOffset;
    }

    public int getSelectedTrack(int type) {
        return player.getSelectedTrack(type);
    }

    @Override
    public int getSelectedVideoQuality() {
        return player.getSelectedTrack(TYPE_VIDEO);
    }

    @Override
    public List<Subtitle> getSubtitles() {
        return subtitles == null ? new ArrayList<>() : subtitles;
    }

    public Surface getSurface() {
        return surface;
    }

    public TextTrackRenderer getTextRenderer() {
        return textRenderer;
    }

    @Override
    public int getTextTrack() {
        return player.getSelectedTrack(TYPE_TEXT);
    }

    public long getTimeshiftRange() {
        return (windowEnd - windowStart) / 1000;
    }

    public int getTrackCount(int type) {
        return player.getTrackCount(type);
    }

    public MediaFormat getTrackFormat(int type, int index) {
        return player.getTrackFormat(type, index);
    }

    @Override
    public boolean isLiveMode() {
        return isLiveMode;
    }

    public final void log(String message) {
        Timber.i(message);
    }

    @Override
    public void setCaptionListener(ObvoLorSubtitlesLayout captionListener) {
        this.captionListener = captionListener;
    }

    @Override
    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setInternalErrorListener(InternalErrorListener internalErrorListener) {
        this.internalErrorListener = internalErrorListener;
    }

    public void setMetadataListener(Id3MetadataListener listener) {
        id3MetadataListener = listener;
    }

    public void setSubtitles(List<Subtitle> subtitles) {
        this.subtitles = subtitles;
    }

    /**
     * Receives state changes (including STATE_SEEKING), errors from building and playback, and
     * video size changes, in registration order.
     */
    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                float pixelWidthHeightRatio);
    }

    /**
     * A builder for {@link TrackRenderer}s.
     */
    public interface RendererBuilder {

        /**
         * Builds renderers for playback.
         *
         * @param player The player for which renderers are being built. {@link ExtendedExoPlayer#onRenderers}
         *               should be invoked once the renderers have been built. If building fails,
         *               {@link ExtendedExoPlayer#onRenderersError} should be invoked.
         */
        void buildRenderers(ExtendedExoPlayer player);

        /**
         * Cancels the current build operation, if there is one. Else does nothing.
         */
        void cancel();
    }

    public interface Id3MetadataListener {

        void onId3Metadata(Map<String, Object> metadata);
    }

    public interface CaptionListener {

        void onCues(List<Cue> cues);
    }

    /**
     * Receives loading, renderer-building, audio-track, decoder, crypto and DRM session failures
     * forwarded by the callbacks above, only when it is set.
     */
    public interface InternalErrorListener {

        void onLoadError(int sourceId, IOException e);

        void onRendererInitializationError(Exception e);

        void onAudioTrackInitializationError(AudioTrack.InitializationException e);

        void onAudioTrackWriteError(AudioTrack.WriteException e);

        void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

        void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);

        void onDrmSessionManagerError(Exception e);
    }

}
