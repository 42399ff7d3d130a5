/*
 * Downloads one DASH content item for offline use, taking one of two paths. With no stored
 * manifest, resumeDownload resolves the playlist URL, and startRecording loads, saves and inspects
 * the manifest and sets up Widevine. With a stored manifest, the file is parsed again. Either path
 * ends in downloadStreams, which starts one chunk sample source for video, one per chosen audio
 * track and one per subtitle track. Each source's load callbacks write progress and completion
 * flags through ChunkNameUtil under the manager's storage directory. Errors pass through setError,
 * markAsFatal and stop, and the first recorded error is handed to LocalRecordManager.onQuit once
 * work ends.
 */
package pl.obvolor.recorder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;

import com.google.android.exoplayer.CacheDataSourceRecAudio;
import com.google.android.exoplayer.CacheDataSourceRecText;
import com.google.android.exoplayer.CacheDataSourceRecVideo;
import com.google.android.exoplayer.ChunkNameUtil;
import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.FastChunkSampleSource;
import com.google.android.exoplayer.LoadControl;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.MediaFormatHolder;
import com.google.android.exoplayer.NonAdaptiveEvaluator;
import com.google.android.exoplayer.OfflineManifestFetcher;
import com.google.android.exoplayer.SampleHolder;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.WidevineStoringDrmCallback;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.dash.DashChunkSource;
import com.google.android.exoplayer.dash.DefaultDashTrackSelector;
import com.google.android.exoplayer.dash.mpd.AdaptationSet;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescriptionParser;
import com.google.android.exoplayer.dash.mpd.Period;
import com.google.android.exoplayer.drm.DrmInitData;
import com.google.android.exoplayer.drm.StreamingDrmSessionManager;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.commons.io.FileUtils;

import pl.obvolor.player.ObvoLorPlayer;
import pl.obvolor.player.exceptions.NotifyDeveloperException;
import pl.obvolor.player.models.VideoFile;
import pl.obvolor.player.players.exo.WidevineDrmCallback;
import pl.obvolor.player.utils.PlayOptions;
import pl.obvolor.player.utils.ObvoLorMediaUrlResolver;

import timber.log.Timber;

// Downloads the video, audio and subtitle streams of a single DASH content item for offline playback.
// Video is released first, then audio, then subtitles, then the recording quits.
public class LocalRecController implements ChunkStorageProvider {

    /**
     * User agent sent by every DefaultUriDataSource created here, both for the manifest and for
     * the video, audio and text chunk loads.
     */
    public static final String USER_AGENT = "OfflineAndroidRecorder";
    ///////////////////////////////////////// download stream specific
    public static final long WATCH_DELAY = 1000;
    /**
     * Allocation unit for the shared allocator and for the per-stream buffer limits below: 64 *
     * 1024 = 65,536 bytes.
     */
    public static final int BUFFER_SEGMENT_SIZE = 64 * 1024;

    /**
     * Result of getWidevineSecurityLevel when the DRM property is neither "L1" nor "L3".
     */
    public static final int SECURITY_LEVEL_UNKNOWN = -1;
    /**
     * Only level 1 keeps HD video: filterHdContent is set to securityLevel != SECURITY_LEVEL_1, so
     * level 3 and the unknown level both filter HD.
     */
    public static final int SECURITY_LEVEL_1 = 1;
    public static final int SECURITY_LEVEL_3 = 3;

    // buffer sizes in segments of BUFFER_SEGMENT_SIZE bytes
    public static final int AUDIO_BUFFER_SEGMENTS = 24;
    /**
     * Buffer limit given to the video FastChunkSampleSource: 80 * 65,536 = 5,242,880 bytes. Audio
     * gets 24 segments (1,572,864 bytes) and text 2 (131,072 bytes).
     */
    public static final int VIDEO_BUFFER_SEGMENTS = 80;
    public static final int TEXT_BUFFER_SEGMENTS = 2;
    /**
     * Passed unchanged to every DashChunkSource this class builds.
     */
    public static final int LIVE_EDGE_LATENCY_MS = 5000;

    /**
     * Created in the constructor without an explicit Looper, so it is bound to the constructing
     * thread's Looper. Manifest, DRM and sample-source events are delivered through it, and its
     * Looper also drives singleLoad and the DRM session manager.
     */
    public final Handler mainHandler;
    /**
     * A single load control is shared by every sample source, so video, audio and text draw on one
     * allocator.
     */
    public LoadControl loadControl;
    ///////////////////////////////////////// download stream specific end


    public String contentId;

    /**
     * Supplies storage directories, context, bandwidth meter, debug flag and progress throttle
     * period, and receives progress and quit notifications.
     */
    public LocalRecordManager localRecordManager;


    /**
     * Set together with the first key request after a video load exposes DRM init data, so
     * requestDrmKey runs at most once per controller.
     */
    public boolean drmKeyRequested;
    /**
     * Assigned only in startRecording, and only when the VideoFile carries a content id. While it
     * is null, no key request is made even if DRM init data appears.
     */
    public WidevineStoringDrmCallback drmCallback;
    /**
     * Only ever changes from false to true, so a later read without init data does not clear it.
     */
    public boolean hasDrmData;

    // sample sources
    public FastChunkSampleSource videoSampleSource;
    /**
     * Keyed by the track's index in the list from extractAudioTracks. releaseAudio removes
     * entries, and an empty map is one half of the quit condition in updateWorkingState.
     */
    public final Map<Integer, FastChunkSampleSource> audioSampleSource;
    /**
     * Keyed by subtitle index; unlike the audio map, it plays no part in updateWorkingState.
     */
    public final Map<Integer, FastChunkSampleSource> textSampleSource;

    /**
     * Wall-clock time of the last progress event forwarded to the manager, used by
     * notifyProgressChanged for throttling.
     */
    public long lastProgressUpdateTime;
    /**
     * The three preparing flags are raised by resumeDownload and cleared by downloadStreams or
     * markAsFatal. While any of them is set, stop returns without releasing anything.
     */
    public boolean preparingVideo;
    public boolean preparingAudio;
    public boolean preparingText;


    // raw content info
    public long duration = -1;
    /**
     * Set only by start with options. When it is null and no stored manifest exists,
     * resumeDownload fails fatally.
     */
    public String playlistUrl;
    /**
     * Copied into the resolver's VideoFile and passed to the Widevine callback.
     */
    public String videoSessionId;
    /**
     * License timeout handed to WidevineStoringDrmCallback together with the DRM file.
     */
    public Long timeout;
    public MediaPresentationDescriptionParser parser;
    // filtering
    public boolean filterHdContent;


    /**
     * Manifest holder read by every DashChunkSource. On the stored-manifest path it is filled
     * through onSingleFetchCompleted instead of a network load.
     */
    public ManifestFetcher<MediaPresentationDescription> manifestFetcher;
    /**
     * Assigned in startRecording only.
     */
    public UriDataSource manifestDataSource;
    ///////////////////////////////////////// drm stuff
    public StreamingDrmSessionManager drmSessionManager;
    ///////////////////////////////////////// drm stuff end

    public Map<String, String> requestHeaders;
    /**
     * Chooses which VideoFile variant resumeDownload builds; null means no position is set.
     */
    public Integer playlistPosition;
    /**
     * Bits per second. start with options multiplies the item's value by 1000, so 2500 becomes
     * 2,500,000. This is the fixed rate given to the video NonAdaptiveEvaluator.
     */
    public Integer bitrate;
    /**
     * Languages compared with the second element of each audio pair. Null or empty means every
     * audio track is downloaded.
     */
    public List<String> audioIds;


    /**
     * First error passed to setError; later ones are dropped, and quit forwards this one to the
     * manager.
     */
    public LrmError error;

    /**
     * Needs a thread with a Looper, since new Handler() binds to the current thread. It also
     * prepares the shared load control and the holders used by video reads.
     */
    public LocalRecController(LocalRecordManager localRecordManager) {
        this.audioSampleSource = new HashMap<>();
        this.textSampleSource = new HashMap<>();
        this.mainHandler = new Handler();

        // Segments of 65,536 bytes with no pre-allocated ones; the two nulls give the load control
        // no event handler or listener.
        this.loadControl = new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE, 0), null, null);


        this.requestHeaders = new HashMap<>();

        this.parser = new MediaPresentationDescriptionParser(null);
        this.filterHdContent = true;

        // Reused by every video onLoadCompleted read together with formatHolder, so each read
        // overwrites the previous contents.
        this.sampleHolder = new SampleHolder(1);

        this.localRecordManager = localRecordManager;
        this.formatHolder = new MediaFormatHolder();
    }


    // fire up
    public void start(String contentId) {
        // Resume entry point. It restores the audio languages, and the bitrate unless one is
        // already set and non-zero, from what start with options stored, then continues exactly
        // like a fresh start.
        this.contentId = contentId;
        // bitrate
        if (bitrate == null || bitrate == 0) {
            // The stored value is already in bits per second, so it is not scaled again.
            bitrate = ChunkNameUtil.getBitrate(localRecordManager.getStorageDir(), contentId);
        }
        // start
        audioIds = ChunkNameUtil.getLangs(localRecordManager.getStorageDir(), contentId);
        resumeDownload();
    }


    /**
     * Fresh start from item options. Languages and bitrate are persisted before resumeDownload so
     * that a later start(contentId) can restore them.
     */
    public void start(String contentId, LrmItemOptions item) {
        this.contentId = contentId;
        // manifest
        this.playlistUrl = item.getPlaylistUrl();
        this.playlistPosition = item.getPlaylistPosition();
        // bitrate
        this.bitrate = item.getBitrate() * 1000;

        // headers

        if (item.getRequestHeaders() != null) {
            // Adds to headers from earlier calls instead of replacing them; resumeDownload hands
            // this map to the VideoFile.
            requestHeaders.putAll(item.getRequestHeaders());
        }

        // video session id
        this.videoSessionId = item.getVideoSessionId();

        // license timeout, stored with the drm data
        this.timeout = item.getLicenseTimeout();

        // audio ids
        this.audioIds = item.getAudioIds();
        // A null list is not written, so a later resume reads whatever getLangs already holds.
        if (audioIds != null) {
            // for other usages
            ChunkNameUtil.setLangs(localRecordManager.getStorageDir(), contentId, audioIds);
        }
        // store bitrate
        ChunkNameUtil.setBitrate(localRecordManager.getStorageDir(), contentId, bitrate);

        resumeDownload();
    }

    /**
     * Continues after the URL resolver returned a VideoFile. It loads the manifest once, saves it
     * with its base URL and duration, sets up Widevine when protection is assumed, then starts the
     * stream downloads.
     */
    public void startRecording(VideoFile videoFile) {
        RecHelper.supposeUiThread();
        log("getContentId " + videoFile.getContentId());
        log("getVideoSessionId " + videoFile.getVideoSessionId());

        // The callback is built from the VideoFile's content id, but the DRM file path comes from
        // this.contentId, the id used for all storage paths.
        if (videoFile.getContentId() != null) {
            drmCallback = new WidevineStoringDrmCallback(videoFile.getContentId(), videoSessionId, timeout,
                    ChunkNameUtil.getDrmFile(localRecordManager.getStorageDir(), contentId));
        }

        this.manifestDataSource = new DefaultUriDataSource(getContext(), USER_AGENT);
        // Chunk sources later read the manifest from this fetcher. Its listener only sees refresh
        // events, and an error there is fatal with the same code as a failed single load.
        this.manifestFetcher = new ManifestFetcher<>(videoFile.getContentUri().toString(), manifestDataSource,
                parser, mainHandler, new ManifestFetcher.EventListener() {
            @Override
            public void onManifestError(IOException e) {
                log("onManifestError");
                markAsFatal(new LrmError(6, e));
            }

            @Override
            public void onManifestRefreshStarted() {
                log("onManifestRefreshStarted");
            }

            @Override
            public void onManifestRefreshed() {
                log("onManifestRefreshed");
            }
        });

        log("load manifest...");
        // The load runs on the handler's Looper, and exactly one of the two callbacks below
        // continues the flow.
        manifestFetcher.singleLoad(mainHandler.getLooper(), new ManifestFetcher.ManifestCallback<MediaPresentationDescription>() {
            @Override
            public void onSingleManifestError(IOException e) {
                log("onSingleManifestError");
                markAsFatal(new LrmError(6, e));
            }

            @Override
            public void onSingleManifest(MediaPresentationDescription manifest) {
                log("onSingleManifest");
                log("raw manifest " + manifest.getRawManifest() + " " + manifest.getBaseUrl());
                log("rduration " + manifest.duration);
                // store duration
                duration = manifest.duration;
                ChunkNameUtil.setDuration(localRecordManager.getStorageDir(), contentId, duration);

                log("manifest max time: " + duration);

                // save manifest
                File file = ChunkNameUtil.getManifestFile(localRecordManager.getStorageDir(), contentId);
                // Write failures of the manifest and base URL are only printed; the recording
                // continues with the manifest already in memory.
                file.getParentFile().mkdirs();

                log("manifest file " + file.getAbsolutePath());

                try {
                    FileUtils.writeByteArrayToFile(file, manifest.getRawManifest(), false);
                    log("manifest saved ");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // save base url
                File baseUrlFile = getBaseUrlFile(contentId);
                log("baseUrlFile file " + baseUrlFile.getAbsolutePath());
                try {
                    FileUtils.writeStringToFile(baseUrlFile, manifest.getBaseUrl(), "UTF8");
                    log("baseUrlFile saved ");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // extract info
                Period period = manifest.getPeriod(0);
                boolean hasContentProtection = false;
                if (drmCallback instanceof WidevineDrmCallback) {
                    hasContentProtection = ((WidevineDrmCallback) drmCallback).isContentId();
                }
                for (int i = 0; i < period.adaptationSets.size(); i++) {
                    AdaptationSet adaptationSet = period.adaptationSets.get(i);
                    if (adaptationSet.type != AdaptationSet.TYPE_UNKNOWN) {
                        hasContentProtection |= adaptationSet.hasContentProtection();
                    }
                }
                hasContentProtection = true;


                // Reset so that a manager from an earlier call is not reused; it stays null when
                // no protection is handled.
                drmSessionManager = null;
                log("has content protection " + hasContentProtection);

                if (hasContentProtection) {
                    // HD filtering is switched off first and then decided below from the security
                    // level the session reports.
                    filterHdContent = false;
                    // MediaDrm, which the Widevine session manager relies on, exists from API 18.
                    // Below it the recording is marked fatal without starting any stream.
                    if (Util.SDK_INT < 18) {
                        UnsupportedDrmException e = new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
                        markAsFatal(new LrmError(4, e));
                        return;
                    } else {
                        try {
                            // Events arrive on mainHandler. A key-load failure becomes fatal, and
                            // each added key set id is stored through the callback, with its
                            // license headers saved by the manager for the content.
                            drmSessionManager = StreamingDrmSessionManager.newLocalWidevineInstance(mainHandler.getLooper(), drmCallback, null, mainHandler,
                                    new StreamingDrmSessionManager.EventListener() {
                                        @Override
                                        public void onDrmSessionManagerError(Exception e) {
                                            log("DRM key load error -----------------------------------");
                                            e.printStackTrace();
                                            markAsFatal(new LrmError(4, e));
                                        }

                                        @Override
                                        public void onDrmKeysLoaded() {
                                            log("DRM key loaded -----------------------------------");
                                        }
                                    },
                                    new StreamingDrmSessionManager.OnKeyAddedListener() {
                                        @Override
                                        public void keyAdded(byte[] keySetId) {
                                            log("DRM !!! key added to store " + keySetId);
                                            drmCallback.storeKeySetId(keySetId);
                                            localRecordManager.storeHeaders(contentId, drmCallback.getHeaders());
                                        }
                                    }
                            );
                            // force L3 on devices with a known hardware decoder error
                            Timber.i("securityLevel before" + drmSessionManager.getPropertyString("securityLevel"));
                            // Devices flagged with a hardware decoder problem ask the session for
                            // L3. A refusal is only reported, and the level is read again
                            // afterwards.
                            if (ObvoLorPlayer.hasHardwareDecoderError(localRecordManager.getContext())) {
                                try {
                                    drmSessionManager.setPropertyString("securityLevel", "L3");
                                } catch (IllegalStateException e) {
                                    new NotifyDeveloperException("L3 refused", e).printStackTrace();
                                }
                            }
                            Timber.i("securityLevel after" + drmSessionManager.getPropertyString("securityLevel"));

                            // Read after any L3 request: "L1" keeps HD, while "L3" or any other
                            // value turns filterHdContent on, which the video track selector
                            // receives.
                            int securityLevel = getWidevineSecurityLevel(drmSessionManager);
                            filterHdContent = securityLevel != SECURITY_LEVEL_1;
                        } catch (UnsupportedDrmException e) {
                            // Unsupported DRM scheme
                            e.printStackTrace();
                            markAsFatal(new LrmError(4, e));
                            return;
                        }
                    }
                }
                // audio
                List<Pair<String, String>> audioStreams = extractAudioTracks(manifest);
                // text
                List<Pair<String, String>> textStreams = extractSubtitles(manifest);

                downloadStreams(audioStreams, textStreams);
            }
        });
    }

    // download streams
    public final void downloadStreams(List<Pair<String, String>> audioStreams, List<Pair<String, String>> textStreams) {

        // Starts every stream whose done-marker file is missing, each from its stored progress. It
        // then clears the preparing flags and checks completion, so a content whose video and
        // audio flags already exist quits at once.
        boolean audioDone = ChunkNameUtil.getAudioCompleteFlagFile(localRecordManager.getStorageDir(), contentId).exists();
        boolean videoDone = ChunkNameUtil.getVideoCompleteFlagFile(localRecordManager.getStorageDir(), contentId).exists();
        // Subtitles count as done when the subtitles file exists.
        boolean textDone = ChunkNameUtil.getSubtitlesFile(localRecordManager.getStorageDir(), contentId).exists();
        if (!videoDone) {
            // startTimeSec is 0, and the start position is the last saved buffered position, so an
            // interrupted download continues from there.
            downloadVideo(0, getStoredVideoProgress());
        }
        if (!audioDone) {
            // Each track's list index becomes its audioSampleSource key and its enabled track
            // index. Every track starts from the same stored audio progress, since only one value
            // is kept per content.
            for (int i = 0; i < audioStreams.size(); i++) {
                if (audioIds != null && !audioIds.isEmpty()) {
                    // Matching uses the language, the pair's second element. A track without a
                    // lang was given a random number string, so in practice it is taken only when
                    // audioIds is null or empty.
                    if (audioIds.contains(audioStreams.get(i).second)) {
                        log("download audio? yes: " + audioStreams.get(i).second);
                        downloadAudio(0, getStoredAudioProgress(), i);
                    } else {
                        log("download audio? no: " + audioStreams.get(i).second);
                    }
                } else {
                    downloadAudio(0, getStoredAudioProgress(), i);
                }
            }
        }
        // A null or empty subtitle list starts nothing.
        if (textStreams != null && !textStreams.isEmpty()) {
            if (!textDone) {
                for (int i = 0; i < textStreams.size(); i++) {
                    downloadText(0, getStoredTextProgress(), i);
                }
            }
        }

        // Cleared only after every source has been created and enabled, so a stop during setup
        // returns early instead of releasing half-built sources.
        preparingVideo = preparingAudio = preparingText = false;
        updateCompleteFlag();

    }

    /**
     * Saves the Widevine init data before opening the session, so the MIME type and PSSH are on
     * disk alongside the license the session requests through drmCallback.
     */
    public final void requestDrmKey(MediaFormat format, DrmInitData drmInitData) {
        storeDrmInitData(drmInitData);
        drmSessionManager.open(drmInitData);
    }

    /**
     * Both values come from the Widevine UUID entry of the init data.
     */
    public final void storeDrmInitData(DrmInitData drmInitData) {
        // basic
        ChunkNameUtil.setMime(localRecordManager.getStorageDir(), contentId,
                drmInitData.get(StreamingDrmSessionManager.WIDEVINE_UUID).mimeType);
        // pssh
        ChunkNameUtil.setPssh(localRecordManager.getStorageDir(), contentId,
                drmInitData.get(StreamingDrmSessionManager.WIDEVINE_UUID).data);
    }


    /**
     * true work was performed
     */
    public final boolean releaseVideo() {
        // Returns true whenever a source existed, whatever its state, and clears the field in
        // every such case.
        if (videoSampleSource == null) {
            return false;
        }
        log("release, video state " + videoSampleSource.state);
        // Disabling must come before releasing. Checking the state again afterwards lets an
        // enabled source take both steps in one call.
        if (videoSampleSource.state == 3) {
            log("release, video - disable");
            videoSampleSource.disable(0);
        }
        if (videoSampleSource.state == 2) {
            // a disabled source is back in the prepared state
            log("release, video - release");
            videoSampleSource.release();
        }
        log("release, video final state " + videoSampleSource.state);
        videoSampleSource = null;
        return true;
    }

    /**
     * true work was performed
     */
    public final boolean releaseAudio(int id) {
        // Same steps as releaseVideo, but the entry leaves the map before it is disabled, so the
        // map never holds a released source.
        FastChunkSampleSource source = audioSampleSource.get(id);
        if (source == null) {
            return false;
        }
        audioSampleSource.remove(id);
        log("release, audio state " + source.state);
        if (source.state == 3) {
            log("release, audio - disable");
            source.disable(0);
        }
        if (source.state == 2) {
            // a disabled source is back in the prepared state
            log("release, audio - release");
            source.release();
        }
        return true;
    }

    /**
     * true work was performed
     */
    public final boolean releaseText(int id) {
        // Mirrors releaseAudio for the subtitle map.
        FastChunkSampleSource source = textSampleSource.get(id);
        if (source == null) {
            return false;
        }
        textSampleSource.remove(id);

        log("release, text state " + source.state);
        if (source.state == 3) {
            log("release, text - disable");
            source.disable(0);
        }
        if (source.state == 2) {
            // a disabled source is back in the prepared state
            log("release, text - release");
            source.release();
        }
        return true;
    }

    /**
     * Runs after each completed video chunk. It reads the buffered position and either saves it
     * or, on the -3 end value, writes the video flag, checks overall completion and releases the
     * source.
     */
    public final void updateVideoProgress() {

        if (videoSampleSource == null) {
            return;
        }

        long progress;
        try {
            // An IllegalStateException ends this update quietly (the stack trace is printed only
            // in debuggable builds), leaving the previously saved progress in place.
            progress = videoSampleSource.getBufferedPositionUs();
        } catch (IllegalStateException e) {
            if (localRecordManager.isDebuggable()) {
                e.printStackTrace();
            }
            return;
        }
        videoSampleSource.stats();
        // May mark the recording fatal, but the lines below still run and store the position.
        validateProgress(progress);
        log("video progress " + formatProgress(progress));

        // -3 is the value this code treats as fully buffered. formatProgress prints "una" for it,
        // and it is never saved as progress.
        boolean videoAllDownloaded = progress == -3L;
        if (videoAllDownloaded) {
            log("video stream downloaded - done!");
            File completedVideoPart = ChunkNameUtil.getVideoCompleteFlagFile(localRecordManager.getStorageDir(), contentId);
            mkfile(completedVideoPart);
            updateCompleteFlag();
            releaseVideo();
        } else {
            // Saved so that a later resume passes it back as startPosUs.
            ChunkNameUtil.setVideoProgress(localRecordManager.getStorageDir(), contentId, progress);
        }

        notifyProgressChanged();
    }

    public final void notifyProgressChanged() {
        // Throttled on wall-clock time: with a 1000 ms period and a last update 400 ms ago, the
        // event is dropped, though the saved progress stays on disk.
        if (System.currentTimeMillis() - lastProgressUpdateTime < localRecordManager.getMinProgressUpdatePeriod()) {
            return;
        }
        RecHelper.supposeUiThread();
        lastProgressUpdateTime = System.currentTimeMillis();
        localRecordManager.onProgressChanged(contentId);
    }

    /**
     * Chain: HTTP data source, then CacheDataSourceRecVideo with this controller as storage
     * provider, then DashChunkSource with the video selector and fixed-bitrate evaluator, then
     * FastChunkSampleSource. The source is then registered, prepared and enabled on track 0 from
     * startPosUs.
     */
    public final void downloadVideo(final long startTimeSec, long startPosUs) {
        DataSource videoDataSource = new DefaultUriDataSource(getContext(), getBandwidthMeter(), USER_AGENT, false);
        CacheDataSourceRecVideo dataSource = new CacheDataSourceRecVideo(videoDataSource, this, contentId);

        // The selector receives filterHdContent as decided in startRecording; on the
        // stored-manifest path the constructor's true applies.
        DashChunkSource videoChunkSource = new DashChunkSource(manifestFetcher,
                DefaultDashTrackSelector.newVideoInstance(getContext(), true, filterHdContent),
                dataSource, new NonAdaptiveEvaluator(getBandwidthMeter(), bitrate),
                LIVE_EDGE_LATENCY_MS, startTimeSec, mainHandler, new DashChunkSource.EventListener() {
            @Override
            public void onAvailableRangeChanged(int trackIndex, TimeRange availableRange) {
            }
        }, 0);

        // The trailing 0 tags video, matching 1 for audio and 2 for text in both chunk and sample
        // sources.
        videoSampleSource = new FastChunkSampleSource(videoChunkSource, loadControl,
                VIDEO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler, new ChunkSampleSource.EventListener() {
            @Override
            public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
                log("video onUpstreamDiscarded");
            }

            @Override
            public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs,
                                        long elapsedRealtimeMs, long loadDurationMs) {
                // read to obtain the format and drm init data, so drm keys are requested once before decoding starts
                int num = videoSampleSource.readData(0, 0, formatHolder, sampleHolder);
                log("LLLOAD returned " + num);
                // Only moves from false to true, so one read carrying init data is enough.
                if (!hasDrmData) {
                    hasDrmData = formatHolder.drmInitData != null;
                }
                if (num == -3) {
                    // we shoud clea the queue
                    sampleHolder.clearData();
                }
                // The key request needs both a callback and init data; drmKeyRequested is set
                // first, so later chunks do not request again.
                if (!drmKeyRequested && hasDrmData) {
                    drmKeyRequested = true;
                    if (drmCallback != null) {
                        requestDrmKey(formatHolder.format, formatHolder.drmInitData);
                    }
                }
                // Every completed chunk re-checks progress, which is also where video completion
                // is detected.
                updateVideoProgress();
            }

            @Override
            public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
            }

            @Override
            public void onLoadCanceled(int sourceId, long bytesLoaded) {
                log("video onLoadCanceled");
                try {
                    // Closes the upstream source but leaves videoSampleSource set, so
                    // updateWorkingState quits here only if video had already been released.
                    videoDataSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                updateWorkingState();
            }

            @Override
            public void onLoadError(int sourceId, IOException e) {
                log("video onLoadError");
                downloadFailed(e);
            }

            @Override
            public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
                log("video onDownstreamFormatChanged");
            }
        }, 0);

        log("reg video");
        videoSampleSource.register();
        log("prepare video");
        videoSampleSource.prepare(startPosUs);

        log("enable video from " + startPosUs);
        videoSampleSource.enable(0, startPosUs);
    }

    /**
     * Scratch holders for the video read in onLoadCompleted; audio and text sources never read
     * into them.
     */
    public MediaFormatHolder formatHolder;
    public SampleHolder sampleHolder;

    /**
     * Same pipeline as downloadVideo but with the audio selector, no evaluator and a
     * 1,572,864-byte buffer. streamId is both the map key and the enabled track index.
     */
    public final void downloadAudio(final long startTimeSec, long startPosUs, final int streamId) {
        log("audio, start download from " + startPosUs);

        DataSource audioDataSource = new DefaultUriDataSource(getContext(), getBandwidthMeter(), USER_AGENT, false);
        CacheDataSourceRecAudio dataSource = new CacheDataSourceRecAudio(audioDataSource, this, contentId);
        DashChunkSource audioChunkSource = new DashChunkSource(manifestFetcher,
                DefaultDashTrackSelector.newAudioInstance(),
                dataSource, null, LIVE_EDGE_LATENCY_MS, startTimeSec, mainHandler,
                new DashChunkSource.EventListener() {
                    @Override
                    public void onAvailableRangeChanged(int trackIndex, TimeRange availableRange) {
                        log("audio onAvailableRangeChanged");
                    }
                }, 1);

        FastChunkSampleSource sampleSource = new FastChunkSampleSource(audioChunkSource, loadControl,
                AUDIO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler, new ChunkSampleSource.EventListener() {
            @Override
            public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
                log("audio onUpstreamDiscarded");
            }

            @Override
            public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs,
                                        long elapsedRealtimeMs, long loadDurationMs) {
                updateAudioProgress();
            }

            @Override
            public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
            }

            @Override
            public void onLoadCanceled(int sourceId, long bytesLoaded) {
                log("audio onLoadCanceled");
                // Unlike video, a cancelled audio load drops its source from the map, so
                // updateWorkingState can find the map empty.
                releaseAudio(streamId);
                updateWorkingState();
            }

            @Override
            public void onLoadError(int sourceId, IOException e) {
                log("audio onLoadError");
                downloadFailed(e);
            }

            @Override
            public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
                log("audio onDownstreamFormatChanged");
            }
        }, 1);
        // Added to the map before register, prepare and enable, so progress callbacks can already
        // find it.
        audioSampleSource.put(streamId, sampleSource);
        log("reg audio");
        sampleSource.register();
        log("prepare audio");
        sampleSource.prepare(startPosUs);

        log("enable audio from " + startPosUs);
        sampleSource.enable(streamId, startPosUs);
    }

    public final void updateAudioProgress() {

        // Iterates over a copy because releaseAudio removes entries during the loop. The two
        // checks below skip ids removed in the meantime.
        Set<Integer> copy = new HashSet<>(audioSampleSource.keySet());

        for (Integer streamId : copy) {
            if (!audioSampleSource.containsKey(streamId)) {
                continue;
            }
            if (audioSampleSource.get(streamId) == null) {
                continue;
            }

            FastChunkSampleSource source = audioSampleSource.get(streamId);
            // A missing or disabled source ends the whole loop, not just this id.
            if (source == null || !source.isEnabled()) {
                break;
            }

            long progress = source.getBufferedPositionUs();
            log("audio progress " + progress + "/" + duration + ", " + formatProgress(progress));
            source.stats();
            validateProgress(progress);

            boolean audioAllDownloaded = progress == -3L;
            // The audio flag is shared by the content, so the first track that reaches -3 creates
            // it.
            if (audioAllDownloaded) {
                log("audio stream downloaded - done!");
                mkfile(ChunkNameUtil.getAudioCompleteFlagFile(localRecordManager.getStorageDir(), contentId));
                updateCompleteFlag();
                releaseAudio(streamId);
            } else {
                // Every track writes the same stored value, so a resume uses whichever track the
                // loop handled last.
                ChunkNameUtil.setAudioProgress(localRecordManager.getStorageDir(), contentId, progress);
            }

            notifyProgressChanged();
        }
    }

    /**
     * Returns one pair per audio adaptation set of period 0, skipping sets without
     * representations.
     */
    public final List<Pair<String, String>> extractAudioTracks(MediaPresentationDescription manifest) {
        List<Pair<String, String>> result = new ArrayList<>();
        Period period = manifest.getPeriod(0);
        for (int i = 0; i < period.adaptationSets.size(); i++) {
            AdaptationSet adaptationSet = period.adaptationSets.get(i);
            if (adaptationSet.type == AdaptationSet.TYPE_AUDIO) {
                if (adaptationSet.representations == null || adaptationSet.representations.isEmpty()) {
                    continue;
                }
                String audioStreamId = adaptationSet.representations.get(0).format.id;
                String lang = adaptationSet.lang;
                if (lang == null) {
                    // A random number string stands in for a missing language, so two unlabeled
                    // tracks still get distinct names.
                    lang = "" + new Random().nextLong();
                }
                Timber.i("found audio stream id=" + audioStreamId + ", lang=" + lang);
                result.add(Pair.create(audioStreamId, lang));
            }
        }
        return result;
    }

    /**
     * Mirrors downloadAudio with the text selector, a 131,072-byte buffer and tag 2.
     */
    public final void downloadText(final long startTimeSec, long startPosUs, final int streamId) {
        log("text, start download from " + startPosUs);
        DataSource textDataSource = new DefaultUriDataSource(getContext(), getBandwidthMeter(), USER_AGENT, false);
        CacheDataSourceRecText dataSource = new CacheDataSourceRecText(textDataSource, this, contentId);
        DashChunkSource textChunkSource = new DashChunkSource(manifestFetcher,
                DefaultDashTrackSelector.newTextInstance(),
                dataSource, null, LIVE_EDGE_LATENCY_MS, startTimeSec, mainHandler,
                new DashChunkSource.EventListener() {
                    @Override
                    public void onAvailableRangeChanged(int trackIndex, TimeRange availableRange) {
                        log("text onAvailableRangeChanged");
                    }
                }, 2);

        FastChunkSampleSource sampleSource = new FastChunkSampleSource(textChunkSource, loadControl,
                TEXT_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler, new ChunkSampleSource.EventListener() {
            @Override
            public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
                log("text onUpstreamDiscarded");
            }

            @Override
            public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs,
                                        long elapsedRealtimeMs, long loadDurationMs) {
                updateTextProgress();
            }

            @Override
            public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
            }

            @Override
            public void onLoadCanceled(int sourceId, long bytesLoaded) {
                log("text onLoadCanceled");
                // Drops the subtitle source; since text is not part of the quit check,
                // updateWorkingState decides only from audio and video.
                releaseText(streamId);
                updateWorkingState();
            }

            @Override
            public void onLoadError(int sourceId, IOException e) {
                log("text onLoadError");
                downloadFailed(e);
            }

            @Override
            public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
                log("text onDownstreamFormatChanged");
            }
        }, 2);
        textSampleSource.put(streamId, sampleSource);
        log("reg text id " + streamId);
        sampleSource.register();
        log("prepare text");
        sampleSource.prepare(startPosUs);

        log("enable text from " + startPosUs);
        sampleSource.enable(streamId, startPosUs);
    }

    public final void updateWorkingState() {
        log("ppaussed " + audioSampleSource + " / " + videoSampleSource);
        // Subtitle sources are ignored, so this quits even while text is still loading.
        if (audioSampleSource.isEmpty() && videoSampleSource == null) {
            quit();
        }
    }

    /**
     * Completion needs only the video and audio flags. When both exist, the overall flag is
     * created and quit is reported; otherwise any overall flag left from before is deleted.
     */
    public final void updateCompleteFlag() {
        boolean audioComplete = ChunkNameUtil.getAudioCompleteFlagFile(localRecordManager.getStorageDir(), contentId).exists();
        boolean videoComplete = ChunkNameUtil.getVideoCompleteFlagFile(localRecordManager.getStorageDir(), contentId).exists();
        File completeFlagFile = ChunkNameUtil.getCompleteFlagFile(localRecordManager.getStorageDir(), contentId);
        if (audioComplete && videoComplete) {
            log("all complete!");
            mkfile(completeFlagFile);
            quit();
        } else {
            log("not all complete");
            completeFlagFile.delete();
        }
    }

    public final void updateTextProgress() {
        // Same loop as updateAudioProgress over the subtitle map, writing the text flag and
        // subtitle progress instead.
        Set<Integer> copy = new HashSet<>(textSampleSource.keySet());

        for (Integer streamId : copy) {
            if (!textSampleSource.containsKey(streamId)) {
                continue;
            }
            if (textSampleSource.get(streamId) == null) {
                continue;
            }
            FastChunkSampleSource source = textSampleSource.get(streamId);
            if (source == null || !source.isEnabled()) {
                break;
            }

            long progress = source.getBufferedPositionUs();
            log("text progress " + progress + "/" + duration + ", " + formatProgress(progress));
            source.stats();
            validateProgress(progress);

            boolean textAllDownloaded = progress == -3L;
            if (textAllDownloaded) {
                log("text stream downloaded - done!");
                // The text flag does not affect updateCompleteFlag, which looks at audio and video
                // only.
                mkfile(ChunkNameUtil.getTextCompleteFlagFile(localRecordManager.getStorageDir(), contentId));
                updateCompleteFlag();
                releaseText(streamId);
            } else {
                ChunkNameUtil.setSubtitlesProgress(localRecordManager.getStorageDir(), contentId, progress);
            }

            notifyProgressChanged();
        }
    }

    /**
     * Divides the microsecond position by 1000 and by duration, scales to per mille, truncates,
     * then divides by 10. For example, 30,000,000 with duration 60,000 gives 0.5, then 500, then
     * "50.0 %". A non-positive duration or a negative position gives "una".
     */
    public final String formatProgress(long progress) {
        if (duration <= 0 || progress < 0) {
            return "una";
        }
        return (int) (((progress / 1000.) / duration) * 1000) / 10f + " %";
    }

    public final void validateProgress(long progressUs) {
        // The position divided by 1000 is compared with duration plus 10 percent. With duration
        // 60,000, a position of 70,000,000 gives 70,000 > 66,000 and is fatal, while 65,000,000
        // passes.
        long secPosition = progressUs / 1000;
        if (secPosition > (duration * 1.1F)) {
            markAsFatal(new LrmError(3, new RuntimeException("stream time > duration: " + secPosition + " > " + duration)));
        }
    }

    /**
     * Same as extractAudioTracks for text adaptation sets.
     */
    public final List<Pair<String, String>> extractSubtitles(MediaPresentationDescription manifest) {
        List<Pair<String, String>> result = new ArrayList<>();
        Period period = manifest.getPeriod(0);
        for (int i = 0; i < period.adaptationSets.size(); i++) {
            AdaptationSet adaptationSet = period.adaptationSets.get(i);
            if (adaptationSet.type == AdaptationSet.TYPE_TEXT) {
                if (adaptationSet.representations == null || adaptationSet.representations.isEmpty()) {
                    continue;
                }
                String textStreamId = adaptationSet.representations.get(0).format.id;
                String lang = adaptationSet.lang;
                if (lang == null) {
                    lang = "" + new Random().nextLong();
                }
                Timber.i("found text stream id=" + textStreamId + ", lang=" + lang);
                result.add(Pair.create(textStreamId, lang));
            }
        }
        return result;
    }

    /**
     * Reports the end to the manager, with the stored error when there is one.
     */
    public final void quit() {
        log("quit, error=" + error);
        if (error == null) {
            localRecordManager.onQuit(contentId);
        } else {
            localRecordManager.onQuit(contentId, error);
        }
    }

    /**
     * An IOException whose message contains "space" in any letter case, such as "No space left on
     * device", gets code 0; all others get code 1. setError keeps only the first error, then stop
     * tears down.
     */
    public final void downloadFailed(IOException e) {
        log("download failed " + e.getMessage());
        if (localRecordManager.isDebuggable()) {
            e.printStackTrace();
        }
        if (e.getMessage() != null && e.getMessage().toLowerCase().contains("space")) {
            setError(new LrmError(0, e));
        } else {
            setError(new LrmError(1, e));
        }
        stop();
    }

    /**
     * Tries to release all current workers
     */
    public void stop() {

        // While any source is still preparing, or exists without being enabled, stop returns and
        // releases nothing.
        for (Integer instanceId : textSampleSource.keySet()) {
            FastChunkSampleSource source = textSampleSource.get(instanceId);
            if (preparingText || source != null && !source.isEnabled()) {
                log("subtitles not ready to stop, abort");
                return;
            }
        }
        for (Integer instanceId : audioSampleSource.keySet()) {
            FastChunkSampleSource source = audioSampleSource.get(instanceId);
            if (preparingAudio || source != null && !source.isEnabled()) {
                log("audio not ready to stop, abort");
                return;
            }
        }

        if (preparingVideo || videoSampleSource != null && !videoSampleSource.isEnabled()) {
            log("video not ready to stop abort");
            return;
        }

        boolean hasWork = false;
        // Copies of the key sets are used because the release methods remove entries.
        for (Integer id : new HashSet<>(textSampleSource.keySet())) {
            hasWork |= releaseText(id);
        }
        for (Integer id : new HashSet<>(audioSampleSource.keySet())) {
            hasWork |= releaseAudio(id);
        }

        hasWork |= releaseVideo();

        // Quits directly only when nothing was released, for example when stop runs after every
        // source is already gone.
        if (!hasWork) {
            quit();
        }
    }

    /**
     * Writes only in debuggable builds. It needs contentId to be set and at least six characters
     * long, since substring(0, 6) throws otherwise.
     */
    public void log(String msg) {
        if (localRecordManager.isDebuggable()) {
            Timber.i("LRM " + Thread.currentThread() + "/" + contentId.substring(0, 6) + "..: " + msg);
        }
    }

    /**
     * Clearing the preparing flags lets stop proceed even during setup. The fatal file marks the
     * content on disk, and setError keeps any earlier error.
     */
    public final void markAsFatal(LrmError error) {
        log("create fatal error mark");
        // abort all
        preparingAudio = preparingVideo = preparingText = false;
        setError(error);
        File fatalFile = ChunkNameUtil.getFatalFile(localRecordManager.getStorageDir(), contentId);
        mkfile(fatalFile);
        stop();
    }

    /**
     * Creates the parent directories and an empty file; an existing file is accepted. If the file
     * is still missing after createNewFile returned false, a RuntimeException is thrown. An
     * IOException is rethrown only in debuggable builds and swallowed otherwise.
     */
    public final void mkfile(File fatalFile) {
        try {
            fatalFile.getParentFile().mkdirs();
            if (!fatalFile.createNewFile()) {
                if (!fatalFile.exists()) {
                    throw new RuntimeException("cant create file: " + fatalFile.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            if (localRecordManager.isDebuggable()) {
                throw new RuntimeException(e);
            }
        }
    }

    public void resumeDownload() {
        // Raised first so that a stop during the asynchronous manifest or URL work returns early.
        preparingAudio = preparingVideo = preparingText = true;

        log("resume called");
        RecHelper.supposeUiThread();

        // Without a stored manifest, the playlist URL is resolved and the flow continues in
        // startRecording. With one, the file is parsed and the streams start directly, with no DRM
        // setup.
        File manifestFile = localRecordManager.getManifestFile(contentId);
        if (!manifestFile.exists()) {
            if (playlistUrl == null) {
                // Neither a stored manifest nor a URL to fetch one: fatal, with no cause attached.
                markAsFatal(new LrmError(2, null));
                return;
            }
            // download manifest and drm
            log("get manifest and drm");

            VideoFile videoFile;
            if (playlistPosition == null) {
                // The numeric argument differs with and without a playlist position, and only the
                // latter sets the position.
                videoFile = new VideoFile(Uri.parse(playlistUrl), 10);
            } else {
                videoFile = new VideoFile(Uri.parse(playlistUrl), 11);
                videoFile.setPosition(playlistPosition);
            }
            videoFile.setRequestHeaders(requestHeaders);
            videoFile.setVideoSessionId(videoSessionId);

            PlayOptions.Builder builder = new PlayOptions.Builder();
            builder.adaptiveSeek = false;
            builder.checkRoot = false;
            builder.withTimberLog = localRecordManager.isDebuggable();
            builder.videoFile = videoFile;
            PlayOptions playOptions = new PlayOptions(builder);
            ObvoLorMediaUrlResolver.getVideo(getContext(), playOptions, new ObvoLorMediaUrlResolver.MediaUrlResolverListener() {
                @Override
                public void onUrl(PlayOptions playOptions) {
                    log("on Url: " + playOptions);
                    startRecording(playOptions.getVideoFile());
                }

                @Override
                public void onUrlError(Exception e) {
                    log("on url error " + e);
                    markAsFatal(new LrmError(2, e));
                }
            });
            // Nothing else runs here; the resolver's callback carries the flow on.
            return;
        } else {
            log("continue with offline manifest");

            // Given a null URL and the current manifestDataSource; it only holds the stored
            // manifest for the chunk sources.
            this.manifestFetcher = new ManifestFetcher<>(null, manifestDataSource,
                    parser, mainHandler, new ManifestFetcher.EventListener() {
                @Override
                public void onManifestError(IOException e) {
                    log("onManifestError");
                    markAsFatal(new LrmError(6, e));
                }

                @Override
                public void onManifestRefreshStarted() {
                    log("onManifestRefreshStarted");
                }

                @Override
                public void onManifestRefreshed() {
                    log("onManifestRefreshed");
                }
            });

            // This fetcher object is not kept; its two callbacks carry the flow on.
            new OfflineManifestFetcher(manifestFile, getBaseUrlFile(contentId)) {
                @Override
                public void onFinished(MediaPresentationDescription manifest) {
                    duration = manifest.duration;
                    // Handing the parsed manifest to manifestFetcher with the current elapsed time
                    // lets the chunk sources read it without a network load.
                    manifestFetcher.onSingleFetchCompleted(manifest, SystemClock.elapsedRealtime());

                    // audio
                    List<Pair<String, String>> audioStreams = extractAudioTracks(manifest);
                    // text
                    List<Pair<String, String>> textStreams = extractSubtitles(manifest);

                    downloadStreams(audioStreams, textStreams);

                }

                @Override
                public void onFailed(IOException e) {
                    log("offline manifest error");
                    markAsFatal(new LrmError(6, e));
                }
            };
        }
    }


    // download
    public final long getStoredAudioProgress() {
        // Buffered position in microseconds last saved by the progress updates; one value per
        // stream type, not per track.
        return ChunkNameUtil.getAudioProgress(localRecordManager.getStorageDir(), contentId);
    }

    public final long getStoredVideoProgress() {
        return ChunkNameUtil.getVideoProgress(localRecordManager.getStorageDir(), contentId);
    }

    public final long getStoredTextProgress() {
        return ChunkNameUtil.getTextProgress(localRecordManager.getStorageDir(), contentId);
    }

    /**
     * The first error wins; later calls do not overwrite it.
     */
    public final void setError(LrmError error) {
        if (this.error != null) {
            return;
        }
        this.error = error;
    }


    /**
     * The cache data sources receive this controller as their ChunkStorageProvider, so their
     * storage directory comes from the manager.
     */
    @Override
    public File getChunkStorageDir() {
        return localRecordManager.getChunkStorageDir();
    }

    public final BandwidthMeter getBandwidthMeter() {
        return localRecordManager.getBandwidthMeter();
    }

    public final Context getContext() {
        return localRecordManager.getContext();
    }


    public static int getWidevineSecurityLevel(StreamingDrmSessionManager drm) {
        // Maps "L1" to 1 and "L3" to 3; any other string, such as "L2", yields
        // SECURITY_LEVEL_UNKNOWN.
        String level = drm.getPropertyString("securityLevel");
        if (level.equals("L1")) {
            return SECURITY_LEVEL_1;
        } else if (level.equals("L3")) {
            return SECURITY_LEVEL_3;
        }
        return SECURITY_LEVEL_UNKNOWN;
    }


    public File getBaseUrlFile(String contentId) {
        // Both the save in startRecording and the read in resumeDownload use this path.
        return ChunkNameUtil.getBaseUrlFile(localRecordManager.getStorageDir(), contentId);
    }
}
