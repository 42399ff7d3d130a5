/*
 * Builds the ExoPlayer track renderers for a DASH presentation, either streamed over HTTP (Online)
 * or read from files stored on the device (LocalPlay). The outer builder keeps the construction
 * arguments and, on each build request, starts an AsyncRendererBuilder that it keeps so cancel()
 * can reach it. The async builder first obtains the manifest. For a dynamic manifest with a UTC
 * timing element it then resolves the clock offset. Only after that does it create the video,
 * audio and text renderers and hand them to the ExtendedExoPlayer. Each asynchronous callback
 * checks the shared canceled flag first, and failures at every stage go to
 * player.onRenderersError.
 */
package pl.obvolor.player.players.exo;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer.CacheDataSourcePlayAudio;
import com.google.android.exoplayer.CacheDataSourcePlayText;
import com.google.android.exoplayer.CacheDataSourcePlayVideo;
import com.google.android.exoplayer.ChunkNameUtil;
import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.NonAdaptiveEvaluator;
import com.google.android.exoplayer.OfflineManifestFetcher;
import com.google.android.exoplayer.SingleSampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.dash.DashChunkSource;
import com.google.android.exoplayer.dash.DefaultDashTrackSelector;
import com.google.android.exoplayer.dash.mpd.AdaptationSet;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescriptionParser;
import com.google.android.exoplayer.dash.mpd.Period;
import com.google.android.exoplayer.dash.mpd.UtcTimingElement;
import com.google.android.exoplayer.dash.mpd.UtcTimingElementResolver;
import com.google.android.exoplayer.drm.MediaDrmCallback;
import com.google.android.exoplayer.drm.StreamingDrmSessionManager;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.upstream.cache.CacheDataSource;
import com.google.android.exoplayer.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer.upstream.cache.SimpleCache;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.obvolor.player.exceptions.DeviceRootedException;
import pl.obvolor.player.exceptions.ManifestFetchException;
import pl.obvolor.player.exceptions.NotifyDeveloperException;
import pl.obvolor.player.models.Subtitle;
import pl.obvolor.player.utils.HeadTimingElementResolver;
import pl.obvolor.player.utils.PlayOptions;
import pl.obvolor.player.utils.QualityChangingAdaptiveEvaluator;
import pl.obvolor.player.utils.ObvoLorPlayerUtils;

import timber.log.Timber;

public class DashRendererBuilder implements ExtendedExoPlayer.RendererBuilder {

    public static final String TAG = "DashRendererBuilder";
    /**
     * Values returned by getWidevineSecurityLevel; only SECURITY_LEVEL_1 leaves HD content
     * unfiltered when DRM is in use.
     */
    public static final int SECURITY_LEVEL_UNKNOWN = -1;
    public static final int SECURITY_LEVEL_1 = 1;
    public static final int SECURITY_LEVEL_3 = 3;
    /**
     * Buffer budgets counted in segments, each multiplied by BUFFER_SEGMENT_SIZE: video gets 80 ×
     * 65536 = 5,242,880 bytes, audio 24 × 65536 = 1,572,864 and text 2 × 65536 = 131,072. These
     * fields are static and not final, so a change affects every build that runs afterwards.
     */
    public static int VIDEO_BUFFER_SEGMENTS = 80;
    public static int AUDIO_BUFFER_SEGMENTS = 24;
    public static int TEXT_BUFFER_SEGMENTS = 2;
    /**
     * Passed as the live edge latency of the audio and text chunk sources. Online video uses 1.3
     * times it (65000). When the manifest gives no minBufferTime, a dynamic stream falls back to
     * four times it (200000).
     */
    public static int LIVE_EDGE_LATENCY_MS = 50000;
    public static int BUFFER_SEGMENT_SIZE = 64 * 1024;
    /**
     * Used only by the Online quality evaluator.
     */
    public static final int MIN_DURATION_FOR_QUALITY_INCREASE_FOR_LIVE_MS = 20000;
    /**
     * The async build most recently started by buildRenderers; null before the first build and
     * again after cancel().
     */
    public AsyncRendererBuilder currentAsyncBuilder;
    public final Context context;
    public final String userAgent;
    public final String url;
    public final MediaDrmCallback drmCallback;
    public final Mode mode;
    public final String contentId;
    /**
     * File form of the storage paths given to the constructor, or null when none were given; read
     * by the local manifest fetch and the local data sources.
     */
    public final File[] fileStorage;
    /**
     * Online passes this as is to the adaptive evaluator, while LocalPlay unboxes it with
     * intValue(), so it must not be null for local playback.
     */
    public final Long maxBitrate;
    public final List<Subtitle> subtitles;

    public DashRendererBuilder(Context context, String userAgent, String url,
                               MediaDrmCallback drmCallback, Mode mode, String contentId,
                               String[] fileStoragePaths, Long maxBitrate,
                               List<Subtitle> subtitles) {
        this.mode = mode;
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.drmCallback = drmCallback;
        this.contentId = contentId;
        this.maxBitrate = maxBitrate;
        // A null path array stays null rather than becoming an empty array, so later readers
        // receive null.
        if (fileStoragePaths == null) {
            fileStorage = null;
        } else {
            fileStorage = new File[fileStoragePaths.length];
            for (int i = 0; i < fileStoragePaths.length; i++) {
                fileStorage[i] = new File(fileStoragePaths[i]);
            }
        }
        this.subtitles = subtitles;
    }

    @Override
    public void buildRenderers(ExtendedExoPlayer player) {
        // Each call makes a fresh async builder bound to the given player and stores it, so a
        // later cancel() flags this build.
        currentAsyncBuilder = new AsyncRendererBuilder(context, userAgent, url, drmCallback,
                player, mode, contentId, fileStorage, maxBitrate, subtitles);
        currentAsyncBuilder.init();
    }

    @Override
    public void cancel() {
        // The field is cleared after flagging, so further calls do nothing until the next build
        // starts.
        if (currentAsyncBuilder != null) {
            currentAsyncBuilder.cancel();
            currentAsyncBuilder = null;
        }
    }

    public AsyncRendererBuilder getCurrentAsyncBuilder() {
        return currentAsyncBuilder;
    }

    /**
     * Runs one build from start to finish: it is the callback for the manifest load and for clock
     * resolution, and it ends by passing renderers to the player.
     */
    public static final class AsyncRendererBuilder
            implements
            ManifestFetcher.ManifestCallback<MediaPresentationDescription>,
            UtcTimingElementResolver.UtcTimingCallback {


        public final ExtendedExoPlayer player;
        public final Context context;
        public final String userAgent;
        public final MediaDrmCallback drmCallback;
        public final UriDataSource manifestDataSource;
        public final ManifestFetcher<MediaPresentationDescription> manifestFetcher;
        public final Mode mode;
        public final String contentId;
        public final File[] fileStorage;
        public final Long maxBitrate;
        public final List<Subtitle> subtitles;
        /**
         * Set only by cancel(). Every callback checks it first, so late results of a cancelled
         * build are dropped. buildRenderers itself does not check it.
         */
        public boolean canceled;
        /**
         * Offset returned by UTC timing resolution. It stays 0 when no resolution happens: for
         * static manifests, for manifests without a timing element, or when resolution fails.
         */
        public long elapsedRealtimeOffset;
        /**
         * Stored by onSingleManifest and read by buildRenderers, so renderers can only be built
         * after a manifest has arrived.
         */
        public MediaPresentationDescription manifest;

        public AsyncRendererBuilder(Context context, String userAgent, String url,
                             MediaDrmCallback drmCallback, ExtendedExoPlayer player, Mode mode,
                             String contentId, File[] fileStorage, Long maxBitrate,
                             List<Subtitle> subtitles) {
            this.contentId = contentId;
            this.context = context;
            this.userAgent = userAgent;
            this.drmCallback = drmCallback;
            this.fileStorage = fileStorage;
            this.mode = mode;
            this.player = player;
            this.maxBitrate = maxBitrate;
            // The fetcher reports its events to the player on the main handler. Every chunk source
            // built later reads the manifest from this same fetcher, which is why the local path
            // also feeds its manifest into it.
            MediaPresentationDescriptionParser parser = new MediaPresentationDescriptionParser(null);
            manifestDataSource = new DefaultUriDataSource(context, userAgent);
            manifestFetcher = new ManifestFetcher<>(url, manifestDataSource, parser,
                    player.getMainHandler(), player);
            this.subtitles = subtitles;
        }

        public void init() {
            // Local playback takes the manifest and base URL from files under fileStorage for this
            // contentId instead of loading them over the network.
            if (mode == Mode.LocalPlay) {
                new OfflineManifestFetcher(
                        ChunkNameUtil.getManifestFile(fileStorage, contentId),
                        ChunkNameUtil.getBaseUrlFile(fileStorage, contentId)) {
                    @Override
                    public void onFinished(MediaPresentationDescription manifest) {
                        // Registers the offline manifest and its load time with manifestFetcher
                        // before continuing, so the chunk sources built later from the fetcher see
                        // it just as they would see a fetched one.
                        AsyncRendererBuilder.this.manifestFetcher.onSingleFetchCompleted(manifest,
                                SystemClock.elapsedRealtime());
                        AsyncRendererBuilder.this.onSingleManifest(manifest);
                    }

                    @Override
                    public void onFailed(IOException e) {
                        AsyncRendererBuilder.this.onSingleManifestError(e);
                    }
                };
            } else {
                // Loads the manifest once on the main handler's looper; this object receives
                // either onSingleManifest or onSingleManifestError.
                manifestFetcher.singleLoad(player.getMainHandler().getLooper(), this);
            }
        }

        @Override
        public void onSingleManifestError(IOException exception) {
            // Logging comes before the cancel check, so errors appear in the log even for a
            // cancelled build.
            log("onSingleManifestError: " + exception);
            if (canceled) {
                return;
            }
            if (player != null)
                player.onRenderersError(new ManifestFetchException(exception));
        }

        @Override
        public void onSingleManifest(MediaPresentationDescription manifest) {
            if (canceled) {
                return;
            }
            // A null manifest ends the build silently: no error reaches the player and no
            // renderers are created.
            if (manifest == null) {
                return;
            }

            log("raw manifest " + manifest.getRawManifest() + " " + manifest.getBaseUrl());
            // The player is told about the manifest before clock resolution and before any
            // renderer exists.
            player.onSingleManifest(manifest);

            this.manifest = manifest;
            Timber.i("utcTiming element " + manifest.utcTiming);
            // Only a dynamic (live) manifest with a UTC timing element waits for clock resolution;
            // anything else builds at once with elapsedRealtimeOffset still 0. The http-head
            // scheme goes to HeadTimingElementResolver and every other scheme to the library
            // resolver. Both get the manifest load timestamp and call back onTimestampResolved or
            // onTimestampError.
            if (manifest.dynamic && manifest.utcTiming != null) {
                if (Util.areEqual(manifest.utcTiming.schemeIdUri,
                        "urn:mpeg:dash:utc:http-head:2014")) {
                    HeadTimingElementResolver.resolveTimingElement(manifestDataSource,
                            manifest.utcTiming, manifestFetcher.getManifestLoadCompleteTimestamp(),
                            this);
                } else {
                    UtcTimingElementResolver.resolveTimingElement(manifestDataSource,
                            manifest.utcTiming, manifestFetcher.getManifestLoadCompleteTimestamp(),
                            this);
                }
            } else {
                buildRenderersNoThrow();
            }
        }

        @Override
        public void onTimestampResolved(UtcTimingElement utcTiming, long elapsedRealtimeOffset) {
            if (canceled) {
                return;
            }
            Timber.i("timing resolved " + elapsedRealtimeOffset);
            // Stored before building because every DashChunkSource created in buildRenderers takes
            // this value as its elapsed realtime offset.
            this.elapsedRealtimeOffset = elapsedRealtimeOffset;
            buildRenderersNoThrow();
        }

        @Override
        public void onTimestampError(UtcTimingElement utcTiming, IOException e) {
            if (canceled) {
                return;
            }
            Log.e(TAG, "Failed to resolve UtcTiming element [" + utcTiming + "]", e);
            // Be optimistic and continue in the hope that the device clock is correct.
            buildRenderersNoThrow();
        }

        /**
         * Catches every exception from buildRenderers, including the unsupported-mode
         * RuntimeException and unboxing failures, and reports it to the player as a
         * NotifyDeveloperException. This keeps it out of the looper that ran the callback.
         */
        public final void buildRenderersNoThrow() {
            try {
                buildRenderers();
            } catch (Exception e) {
                e.printStackTrace();
                if (player != null)
                    player.onRenderersError(new NotifyDeveloperException("renderer builder error",
                            e));
            }
        }

        /**
         * Requires manifest to be set and uses only its first period. Renderer slots 0, 1 and 2
         * hold video, audio and text, matching the event source ids 0, 1 and 2 given to their
         * chunk and sample sources.
         */
        @TargetApi(16)
        public final void buildRenderers() {

            // Without a player nothing is built and no error is reported.
            if (player == null)
                return;

            Period period = manifest.getPeriod(0);
            Handler mainHandler = player.getMainHandler();
            // A single load control over an allocator of 65536-byte segments is shared by all
            // sample sources. Each sample source registers its own buffer budget with it.
            DefaultLoadControl loadControl = new DefaultLoadControl(
                    new DefaultAllocator(BUFFER_SEGMENT_SIZE, 0), null, null);
            // This meter is passed to every HTTP data source and to the Online evaluator, and it
            // reports bandwidth events to the player.
            DefaultBandwidthMeter bandwidthMeter =
                    new DefaultBandwidthMeter(mainHandler, player);

            // Check drm support if necessary.
            boolean filterHdContent = false;
            StreamingDrmSessionManager drmSessionManager = null;
            // Protection starts true when the callback is a WidevineDrmCallback whose
            // isContentId() returns true. The loop then ORs in the flag of every adaptation set of
            // known type, so a single protected set is enough. Sets of unknown type are ignored.
            boolean hasContentProtection = drmCallback instanceof WidevineDrmCallback
                    && ((WidevineDrmCallback) drmCallback).isContentId();

            for (int i = 0; i < period.adaptationSets.size(); i++) {
                AdaptationSet adaptationSet = period.adaptationSets.get(i);
                if (adaptationSet.type != AdaptationSet.TYPE_UNKNOWN) {
                    hasContentProtection |= adaptationSet.hasContentProtection();
                }
            }

            if (hasContentProtection) {
                // With protection present, the build stops first on a rooted device when
                // PlayOptions.checkRoot is on, then on SDK levels below 18. Each stop reports an
                // error and returns without renderers.
                boolean deviceRooted = ObvoLorPlayerUtils.isRooted(context);
                if (PlayOptions.checkRoot && deviceRooted) {
                    player.onRenderersError(new DeviceRootedException());
                    return;
                }
                if (Util.SDK_INT < 18) {
                    UnsupportedDrmException e = new UnsupportedDrmException(1);
                    player.onRenderersError(e);
                    return;
                }

                try {
                    // Local playback gets the local Widevine instance. Both kinds run on the
                    // playback looper and report events to the player on the main handler.
                    if (mode == Mode.LocalPlay)
                        drmSessionManager = StreamingDrmSessionManager
                                .newLocalWidevineInstance(player.getPlaybackLooper(),
                                        drmCallback, null, player.getMainHandler(), player,
                                        null);
                    else
                        drmSessionManager = StreamingDrmSessionManager
                                .newWidevineInstance(player.getPlaybackLooper(), drmCallback,
                                        null, player.getMainHandler(), player);

                    Timber.i("securityLevel before" + drmSessionManager
                            .getPropertyString("securityLevel"));

                    // With hardware decoding off, the session is asked for L3. If the property is
                    // refused the player is told, yet the build goes on with whatever level the
                    // session then reports.
                    if (!PlayOptions.hardwareDecoding) {
                        try {
                            drmSessionManager.setPropertyString("securityLevel", "L3");
                        } catch (IllegalStateException e) {
                            player.onRenderersError(
                                    new NotifyDeveloperException("L3 refused", e));
                        }
                    }

                    Timber.i("securityLevel after" + drmSessionManager
                            .getPropertyString("securityLevel"));

                    // Any level other than L1 filters HD content. For example, "L3" maps to 3 and
                    // an unrecognised string maps to -1, and both set filterHdContent to true.
                    // Without protection no session exists and the flag stays false.
                    final int securityLevelProperty = getWidevineSecurityLevel(
                            drmSessionManager);
                    filterHdContent = securityLevelProperty != SECURITY_LEVEL_1;
                } catch (UnsupportedDrmException e) {
                    player.onRenderersError(e);
                    return;
                }
            }

            DataSource videoDataSource;
            // Plain HTTP source used as the upstream of the Online video cache.
            DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter,
                    userAgent, false);

            switch (mode) {
                case Online:
                    SimpleCache cache = getVideoCache(context);
                    // The two false flags mean reads do not block on the cache and the cache is
                    // not bypassed after an error.
                    videoDataSource = new CacheDataSource(cache, dataSource, false, false);
                    break;
                case LocalPlay:
                    // Local video is read from the stored files for contentId, not from the HTTP
                    // source.
                    videoDataSource = new CacheDataSourcePlayVideo(fileStorage, contentId);
                    break;
                default:
                    throw new RuntimeException("unsupported mode " + mode);
            }

            // Negative values mean the manifest doesn't define them, so fall back to defaults.
            log("MANI TIME: minBufferTime=" + manifest.minBufferTime);
            log("MANI TIME: minUpdatePeriod=" + manifest.minUpdatePeriod);
            log("MANI TIME: suggestedPresentationDelay=" + manifest.suggestedPresentationDelay);

            final int minBufferTimeSec;
            // The manifest value is cast to int before the check. For example, a manifest value of
            // 2000 is used as is. A negative value falls back to 200000 (50000 × 4) for a dynamic
            // manifest or 6000 for a static one.
            if ((int) manifest.minBufferTime >= 0)
                minBufferTimeSec = (int) manifest.minBufferTime;
            else
                minBufferTimeSec = manifest.dynamic ? LIVE_EDGE_LATENCY_MS * 4 : 6000;

            final int suggestedPresentationDelaySec;
            // When the manifest has no delay, half the buffer time is used: 6000 gives 3000 and
            // 200000 gives 100000. Only LocalPlay video reads this value.
            if ((int) manifest.suggestedPresentationDelay >= 0)
                suggestedPresentationDelaySec = (int) manifest.suggestedPresentationDelay;
            else
                suggestedPresentationDelaySec = minBufferTimeSec / 2;

            log("MANI TIME: minBufferTime(used)=" + minBufferTimeSec);
            log("MANI TIME: suggestedPresentationDelay(used)=" + suggestedPresentationDelaySec);

            FormatEvaluator videoEvaluator;

            switch (mode) {
                case Online:
                    // Online video quality adapts to the bandwidth meter. The evaluator also
                    // receives the live quality-increase duration and maxBitrate.
                    videoEvaluator = new QualityChangingAdaptiveEvaluator(
                        bandwidthMeter, 800000, MIN_DURATION_FOR_QUALITY_INCREASE_FOR_LIVE_MS,
                            25000, 25000, 0.8f, maxBitrate);
                    // we are on live edge, so we set rather large presentationDelay
                    int livePresentationDelaySec = (int) (LIVE_EDGE_LATENCY_MS * 1.3);

                    DashChunkSource videoChunkSource = new DashChunkSource(manifestFetcher,
                            DefaultDashTrackSelector.newVideoInstance(context, true,
                                    filterHdContent), videoDataSource, videoEvaluator,
                            livePresentationDelaySec,
                            elapsedRealtimeOffset, mainHandler, player, 0);
                    ChunkSampleSource videoSampleSource = new ChunkSampleSource(videoChunkSource,
                            loadControl, VIDEO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler,
                            player, 0);
                    // In library terms, 5000 is the allowed joining time in ms and true lets clear
                    // samples play before DRM keys arrive. A notification is raised after 50
                    // dropped frames.
                    TrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context,
                            videoSampleSource, MediaCodecSelector.DEFAULT,
                            MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000, drmSessionManager,
                            true, mainHandler, player, 50);

                    DataSource audioDataSource = new DefaultUriDataSource(context, bandwidthMeter,
                            userAgent, false);


                    // Audio has no format evaluator (null) and reads through its own HTTP source,
                    // bypassing the video cache.
                    DashChunkSource audioChunkSource = new DashChunkSource(manifestFetcher,
                            DefaultDashTrackSelector.newAudioInstance(), audioDataSource,
                            null, LIVE_EDGE_LATENCY_MS, elapsedRealtimeOffset,
                            mainHandler, player, 1);

                    ChunkSampleSource audioSampleSource = new ChunkSampleSource(audioChunkSource,
                            loadControl, AUDIO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler,
                            player, 1);

                    TrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(
                            audioSampleSource, MediaCodecSelector.DEFAULT, drmSessionManager, true,
                            mainHandler, player, AudioCapabilities.getCapabilities(context),
                            AudioManager.STREAM_MUSIC);

                    TextTrackRenderer textRenderer;
                    // subtitles must not be null. With an empty list, text comes from the
                    // manifest's text adaptation set through a DashChunkSource. Otherwise each
                    // Subtitle becomes one WebVTT source built from its URL and language, and one
                    // renderer is built over all of them.
                    if (subtitles.isEmpty()) {
                        log("text: no playlist subs, go default");
                        DataSource textSource = new DefaultUriDataSource(context, bandwidthMeter,
                                userAgent, false);
                        DashChunkSource textChunkSource = new DashChunkSource(manifestFetcher,
                                DefaultDashTrackSelector.newTextInstance(), textSource,
                                null, LIVE_EDGE_LATENCY_MS, elapsedRealtimeOffset,
                                mainHandler, player, 2);

                        ChunkSampleSource textSampleSource = new ChunkSampleSource(textChunkSource,
                                loadControl, TEXT_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE,
                                mainHandler, player, 2);
                        textRenderer = new TextTrackRenderer(textSampleSource, player,
                                mainHandler.getLooper());
                    } else {
                        log("text: playlist subs found");
                        DataSource textSource = new DefaultUriDataSource(context, bandwidthMeter,
                                userAgent, false);

                        List<SingleSampleSource> textTrackSources = new ArrayList<>();
                        // All subtitle sources share one HTTP data source, and each gets a text
                        // format carrying that subtitle's language.
                        for (Subtitle subtitle : subtitles) {
                            final SingleSampleSource e =
                                    (new SingleSampleSource(Uri.parse(subtitle.getUrl()), textSource,
                                            MediaFormat.createTextFormat("0", "text/vtt",
                                                    MediaFormat.NO_VALUE, -2L,
                                                    subtitle.getLanguage()),
                                            3));
                            textTrackSources.add(e);
                        }
                        log("text:setup text renderer with " + textTrackSources.size() + " sources");
                        textRenderer = new TextTrackRenderer(textTrackSources.toArray(new SingleSampleSource[0]),
                                player, player.getMainHandler().getLooper());
                    }

                    // Slots 0 to 2 receive video, audio and text; slot 3 is not assigned here.
                    TrackRenderer[] renderers = new TrackRenderer[4];
                    renderers[0] = videoRenderer;
                    renderers[1] = audioRenderer;
                    renderers[2] = textRenderer;

                    // The player receives the renderers and the bandwidth meter first, then the
                    // subtitle list.
                    if (player != null) {
                        player.onRenderers(renderers, bandwidthMeter);
                        player.setSubtitles(subtitles);
                    }
                    break;

                case LocalPlay:
                    // Local playback does not adapt. maxBitrate is unboxed here, so a null value
                    // throws, and buildRenderersNoThrow reports it.
                    videoEvaluator = new NonAdaptiveEvaluator(bandwidthMeter,
                            maxBitrate.intValue());


                    // Unlike Online, local video uses suggestedPresentationDelaySec as its
                    // latency. For example, a static manifest without a delay or buffer time gives
                    // 3000.
                    DashChunkSource videoChunkSourceplaylocal = new DashChunkSource(manifestFetcher,
                            DefaultDashTrackSelector.newVideoInstance(context, true,
                                    filterHdContent), videoDataSource, videoEvaluator,
                            suggestedPresentationDelaySec,
                            elapsedRealtimeOffset, mainHandler, player, 0);
                    ChunkSampleSource videoSampleSourcePlayLocal =
                            new ChunkSampleSource(videoChunkSourceplaylocal, loadControl,
                                    VIDEO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler, player,
                                    0);
                    TrackRenderer videoRendererPlayLocal = new MediaCodecVideoTrackRenderer(
                            context, videoSampleSourcePlayLocal, MediaCodecSelector.DEFAULT,
                            MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000, drmSessionManager,
                            true, mainHandler, player, 50);
                    DataSource audioDataSourcePlayLocal = new DefaultUriDataSource(context,
                            bandwidthMeter, userAgent, false);

                    // Inside this case the mode check always holds, so the HTTP source above is
                    // replaced and audio is read from the stored files.
                    if (mode == Mode.LocalPlay) {
                        audioDataSourcePlayLocal =
                                new CacheDataSourcePlayAudio(fileStorage, contentId);
                    }

                    DashChunkSource audioChunkSourcePlayLocal = new DashChunkSource(manifestFetcher,
                            DefaultDashTrackSelector.newAudioInstance(), audioDataSourcePlayLocal,
                            null, LIVE_EDGE_LATENCY_MS, elapsedRealtimeOffset, mainHandler, player, 1);
                    ChunkSampleSource audioSampleSourceLocal =
                            new ChunkSampleSource(audioChunkSourcePlayLocal, loadControl,
                                    AUDIO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler, player,
                                    1);
                    TrackRenderer audioRendererLocal = new MediaCodecAudioTrackRenderer(
                            audioSampleSourceLocal, MediaCodecSelector.DEFAULT, drmSessionManager,
                            true, mainHandler, player, AudioCapabilities.getCapabilities(context),
                            AudioManager.STREAM_MUSIC);

                    TextTrackRenderer textRendererLocal;
                    if (subtitles.isEmpty()) {
                        log("text: no playlist subs, go default");
                        DataSource textSource = new DefaultUriDataSource(context, bandwidthMeter,
                                userAgent, false);

                        // As with audio, the check always holds here, so manifest text is read
                        // from stored files.
                        if (mode == Mode.LocalPlay) {
                            textSource = new CacheDataSourcePlayText(fileStorage, contentId);
                        }
                        DashChunkSource textChunkSource = new DashChunkSource(manifestFetcher,
                                DefaultDashTrackSelector.newTextInstance(), textSource,
                                null, LIVE_EDGE_LATENCY_MS, elapsedRealtimeOffset,
                                mainHandler, player, 2);

                        ChunkSampleSource textSampleSource =
                                new ChunkSampleSource(textChunkSource, loadControl,
                                        TEXT_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler, player,
                                        2);

                        textRendererLocal = new TextTrackRenderer(textSampleSource,
                                player, mainHandler.getLooper());
                    } else {
                        log("text: playlist subs found");
                        DataSource textSource = new DefaultUriDataSource(context, bandwidthMeter,
                                userAgent, false);

                        // Playlist subtitle URLs are also read through the stored-file text source
                        // in this case.
                        if (mode == Mode.LocalPlay) {
                            textSource = new CacheDataSourcePlayText(fileStorage, contentId);
                        }
                        List<SingleSampleSource> textTrackSources = new ArrayList<>();
                        for (Subtitle subtitle : subtitles) {
                            textTrackSources.add(new SingleSampleSource(Uri.parse(subtitle.getUrl()),
                                    textSource, MediaFormat.createTextFormat("0", "text/vtt",
                                            MediaFormat.NO_VALUE, -2L, subtitle.getLanguage()),
                                    3));
                        }
                        log("text:setup text renderer with " + textTrackSources.size() + " sources");
                        textRendererLocal = new TextTrackRenderer(
                                textTrackSources.toArray(new SingleSampleSource[0]),
                                player, player.getMainHandler().getLooper());
                    }
                    TrackRenderer[] renderersPlayLocal =
                            new TrackRenderer[4];
                    renderersPlayLocal[0] = videoRendererPlayLocal;
                    renderersPlayLocal[1] = audioRendererLocal;
                    renderersPlayLocal[2] = textRendererLocal;
                    // Same hand-off order as Online: renderers and meter first, then subtitles.
                    if (player != null) {
                        player.onRenderers(renderersPlayLocal, bandwidthMeter);
                        player.setSubtitles(subtitles);
                    }

                    break;
                default:
                    throw new RuntimeException("unsupported mode " + mode);
            }

            // Logged after the player already holds the renderers. The security level line appears
            // only when a DRM session was created.
            Timber.i("fingerprint=" + Build.FINGERPRINT);
            if (drmSessionManager != null)
                Timber.i(" securityLevel=" + drmSessionManager.getPropertyString("securityLevel"));
        }

        /**
         * Only raises the flag. A build already inside buildRenderers runs to completion, and
         * pending callbacks return early.
         */
        public void cancel() {
            canceled = true;
        }

        /**
         * @return 1 for Widevine security level L1, 3 for L3, -1 if the level is unknown
         */
        public static int getWidevineSecurityLevel(StreamingDrmSessionManager drmSessionManager) {
            int securityLevelProperty = SECURITY_LEVEL_UNKNOWN;
            // Any string other than "L1" or "L3", for example "L2", leaves the result at
            // SECURITY_LEVEL_UNKNOWN.
            String level = drmSessionManager.getPropertyString("securityLevel");
            if (level.equals("L1")) {
                securityLevelProperty = SECURITY_LEVEL_1;
            } else if (level.equals("L3")) {
                securityLevelProperty = SECURITY_LEVEL_3;
            }
            return securityLevelProperty;
        }

        /**
         * Returns the fetcher that every chunk source of this build reads its manifest from.
         */
        public ManifestFetcher<MediaPresentationDescription> getManifestFetcher() {
            return manifestFetcher;
        }

        /**
         * Logs under the tag DASHRB rather than TAG.
         */
        public final void log(String logStr) {
            Log.i("DASHRB", logStr);
        }

        /**
         * One process-wide cache, shared by every Online build and created on first use.
         */
        private static SimpleCache videoCache;

        /**
         * Synchronized so concurrent first calls create only one SimpleCache. It lives in the app
         * cache directory and evicts least recently used data beyond 10 × 1024 × 1024 = 10,485,760
         * bytes.
         */
        private static synchronized SimpleCache getVideoCache(Context context) {
            if (videoCache == null) {
                videoCache = new SimpleCache(context.getCacheDir(),
                        new LeastRecentlyUsedCacheEvictor(10 * 1024 * 1024));
            }
            return videoCache;
        }

    }

    /**
     * Online streams over HTTP with a disk cache, while LocalPlay reads the manifest and media
     * from fileStorage. Each switch on the mode throws for any other constant.
     */
    public enum Mode {Online, LocalPlay}

}
