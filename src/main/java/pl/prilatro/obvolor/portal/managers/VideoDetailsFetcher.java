/*
 * Gathers what is needed to offer a video product for offline download and prepares a download
 * helper for it. fetch chains network calls that fill one shared VideoDetailsContainer in a fixed
 * order: product details, player configuration, playlist, a server-side download record, then
 * track discovery through the download helper. The track callback turns the reported video, audio
 * and text tracks into the container's format lists. It also reduces the video formats to at most
 * one labelled choice per visible quality range. If a step fails after the download record exists,
 * that record is removed before the wrapped error is emitted.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.ixdador.player.lib.offline2.downloadhelper.DownloadableTracksListener;
import com.ixdador.player.lib.offline2.downloadhelper.GalverexDownloadHelper;
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableAudioTrack;
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableExternalTextTrack;
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableTextTrack;
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableTrack;
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableVideoTrack;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Lazy;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.domain.interactor.ixdador.player.drm.GetLicenseRequestHeadersUseCase;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.OfflineRemoteItem;
import pl.prilatro.obvolor.portal.models.PlayerConfiguration;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.models.SubtitleTrack;
import pl.prilatro.obvolor.portal.models.playlist.PlayList;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;

import timber.log.Timber;

@UnstableApi
@EBean
public class VideoDetailsFetcher {
    /**
     * Passed as the media type argument to both the player configuration request and the playlist
     * request.
     */
    public static final String VIDEOS_MIME_TYPE = "videos";
    @Bean
    public IxdaDorClient client;
    @RootContext
    public Context context;
    @Bean
    public OfflineManager offlineManager;
    /**
     * Set by each createGalverexDownloadHelper call and copied into the container once its tracks
     * are ready; a later call replaces it.
     */
    public GalverexDownloadHelper downloadHelper;

    /**
     * Koin injection wrapped in a Kotlin Lazy, so the use case is resolved on first access rather
     * than at construction.
     */
    public final Lazy<GetLicenseRequestHeadersUseCase> getLicenseHeadersUseCase = KoinJavaComponent.inject(GetLicenseRequestHeadersUseCase.class);
    /**
     * Five contiguous ranges in the same units as the track bitrates, with neighbours sharing
     * their boundary values. The selection loop recognises the first range by its zero minimum and
     * the last by its Integer.MAX_VALUE maximum, so those sentinels must stay on the outer
     * entries. Each title is a string resource id.
     */
    public ArrayList<VisibleBitrateRange> bitrateRanges = new ArrayList<VisibleBitrateRange>() {{
        add(new VisibleBitrateRange(0, 480000, R.string.download_quality_very_low));
        add(new VisibleBitrateRange(480000, 1500000, R.string.download_quality_low));
        add(new VisibleBitrateRange(1500000, 2200000, R.string.download_quality_medium));
        add(new VisibleBitrateRange(2200000, 2800000, R.string.download_quality_high));
        add(new VisibleBitrateRange(2800000, Integer.MAX_VALUE, R.string.download_quality_very_high));
    }};

    /**
     * Creates the server-side download record for the product and stores it on the container, so
     * fetch's error handler can delete it if a later step fails. Needs the product to be stored
     * already.
     */
    public final Single<VideoDetailsContainer> createOfflineRemoteItem(VideoDetailsContainer data) {
        return client.createDownload(data.getProduct().getId(), "")
                .doOnSuccess(item -> data.offlineRemoteItem = item)
                .map(r -> data);
    }

    /**
     * Wraps callback-based track discovery in a Single: nothing runs until subscription, then the
     * helper is built and prepared. The Single ends with success from onDownloadableTracksReady,
     * or with a VideoDetailsFetchException from onError or onNoTracksAvailable.
     */
    public final Single<VideoDetailsContainer> createGalverexDownloadHelper(VideoDetailsContainer downloadData) {
        // Debug output of the manifest URL and of the DRM scheme UUIDs defined by Media3; it has
        // no effect on the result.
        Timber.d(new StringBuilder().append("downloadData").append(downloadData.getPlaylist().getSources().getDashes().get(0).getSrc()).toString());
        Timber.d("C.PSSH" + C.COMMON_PSSH_UUID);
        Timber.d("C.CLEARKEY" + C.CLEARKEY_UUID);
        Timber.d("C.PLAYREADY" + C.PLAYREADY_UUID);
        return Single.create(emitter -> {
            GalverexDownloadUtils galverexDownloadUtils = new GalverexDownloadUtils();
            DownloadableTracksListener listener = new DownloadableTracksListener() {
                @Override
                public void onDownloadableTracksReady(@NonNull List<DownloadableVideoTrack> videoTracks,
                                                      @NonNull List<DownloadableAudioTrack> audioTracks,
                                                      @NonNull List<DownloadableTextTrack> textTracks,
                                                      @NonNull List<DownloadableExternalTextTrack> externalTextTracks,
                                                      @Nullable String offlineTitle,
                                                      @Nullable String defaultAudioLang,
                                                      @Nullable String defaultSubtitlesLang) {
                    // Appends to the container's lists, so the container is expected to be fresh;
                    // running discovery twice on the same container would add every track again.
                    for (DownloadableVideoTrack videoTrack : videoTracks) {
                        downloadData.getVideoFormats().add(new VideoFormat(videoTrack.trackData, videoTrack.bitrate, videoTrack.height));
                    }

                    for (DownloadableAudioTrack audioTrack : audioTracks) {
                        downloadData.getAudioFormats().add(new AudioFormat(audioTrack.trackData, audioTrack.bitrate, audioTrack.language));
                    }

                    for (DownloadableTextTrack textTrack : textTracks) {
                        // The track's label, not a language code, goes into the Subtitle's lang
                        // field.
                        downloadData.getSubtitlesList().add(new Subtitle(textTrack.trackData, textTrack.label));
                    }

                    // Sorting by height, shortest first, decides which formats the two outer
                    // quality ranges take below, so it must run before the selection loop.
                    Collections.sort(downloadData.getVideoFormats(), (lhs, rhs) -> Integer.compare(lhs.getHeight(), rhs.getHeight()));

                    // Pick one format per visible quality range; the outer ranges take the first and last formats
                    List<VideoFormat> formats = downloadData.getVideoFormats();
                    // Produces at most one visible format per range. The outer ranges always add
                    // one; a middle range adds one only if some inner format's bitrate falls
                    // inside it. Example: with formats sorted as [360p, 480p at 0.9 Mbps, 720p at
                    // 1.8 Mbps, 1080p], "low" takes the 480p format and "medium" the 720p one.
                    // "high" finds nothing and is left out.
                    for (VisibleBitrateRange brRange : bitrateRanges) {
                        // The first range always takes the shortest format. With a single format,
                        // both outer ranges take that same format. At least one video format must
                        // be present for these get calls.
                        if (brRange.minBr == 0) {
                            downloadData.getVisibleFormats().add(new VisibleFormat(bitrateRanges.get(0).getTitle(), formats.get(0)));
                        } else if (brRange.maxBr == Integer.MAX_VALUE) {
                            // Takes the tallest format, labelled with the last range's title.
                            downloadData.getVisibleFormats().add(new VisibleFormat(bitrateRanges.get(bitrateRanges.size() - 1).getTitle(), formats.get(formats.size() - 1)));
                        } else {
                            // Scans the inner formats from tallest down, skipping the two ends
                            // already used by the outer ranges, and keeps the first format whose
                            // bitrate lies within the range, with both bounds inclusive. With two
                            // or fewer formats the loop body never runs. Because both bounds are
                            // inclusive, a bitrate of exactly 1500000 fits both low and medium, so
                            // one format can be chosen for both.
                            int i = formats.size() - 2;
                            while (i >= 1) {
                                VideoFormat format = formats.get(i);
                                if (format.getBitrate() >= brRange.minBr && format.getBitrate() <= brRange.maxBr) {
                                    downloadData.getVisibleFormats().add(new VisibleFormat(brRange.getTitle(), format));
                                    break;
                                }
                                i--;
                            }
                        }
                    }

                    // Reads the fetcher's field, which is assigned before prepare() is called and
                    // so is already set when tracks are reported.
                    downloadData.setDownloadHelper(downloadHelper);
                    emitter.onSuccess(downloadData);
                }

                @Override
                public void onError(@NonNull Throwable exception) {
                    // Wrapped here and then wrapped again by fetch's error handler, so the
                    // original failure sits two causes deep.
                    emitter.onError(new VideoDetailsFetchException("Could not fetch tracks", exception));
                }

                @Override
                public void onNoTracksAvailable() {
                    emitter.onError(new VideoDetailsFetchException("No track data found", new NoSuchElementException()));
                }

                // Left empty: this flow takes its choices from the downloadable track lists, not
                // from mapped track info or overrides.
                @Override
                public void onMappedTrackInfoReady(@NonNull MappingTrackSelector.MappedTrackInfo trackInfo,
                                                   @NonNull Map<Integer, DefaultTrackSelector.SelectionOverride> overrides,
                                                   @NonNull Map<Integer, Boolean> disabledRenderers) {

                }
            };

            // Uses only the first DASH source, so the playlist needs at least one DASH entry and a
            // Widevine DRM entry.
            downloadHelper = galverexDownloadUtils.createGalverexDownloadHelper(
                    context,
                    listener,
                    downloadData.getPlaylist().getSources().getDashes().get(0).getSrc(),
                    downloadData.getPlaylist().getDrm().getWideVine().getSrc()
            );
            // Starts preparation, which reports back through the listener above.
            downloadHelper.prepare();
        });
    }

    /**
     * Runs the steps strictly in sequence on one container, since each step needs what earlier
     * ones stored. The configuration and playlist requests need the product id, the playlist needs
     * the session id from the configuration, and track discovery needs the playlist. Example: if
     * discovery reports no tracks, the download record created one step earlier is removed. The
     * subscriber then gets a VideoDetailsFetchException whose cause came from onNoTracksAvailable.
     */
    public Single<VideoDetailsContainer> fetch(int productId) {
        final VideoDetailsContainer data = new VideoDetailsContainer(productId);

        return Single.just(data)
                .flatMap(this::fetchProduct)
                .flatMap(this::fetchPlayerConfiguration)
                .flatMap(this::fetchPlayerList)
                .flatMap(this::createOfflineRemoteItem)
                .flatMap(this::fetchVideoInfo)
                .onErrorResumeNext(t -> {
                    final VideoDetailsFetchException exception = new VideoDetailsFetchException("Fetching info about video failed", t);
                    // The record exists only if createOfflineRemoteItem succeeded. If the removal
                    // itself fails, the removal's error is emitted instead of the wrapped
                    // exception.
                    if (data.getOfflineRemoteItem() != null)
                        return removeDownloadItem(data.getOfflineRemoteItem().getId())
                                .toSingle(() -> data)
                                .flatMap(d -> Single.error(exception));
                    else
                        return Single.error(exception);
                })
                .doOnError(Timber::e);
    }

    /**
     * Requests the configuration for the DOWNLOAD use; its video session id feeds fetchPlayerList.
     */
    public final Single<VideoDetailsContainer> fetchPlayerConfiguration(VideoDetailsContainer data) {
        return client.getPlayerConfiguration(data.getProduct().getId(), VIDEOS_MIME_TYPE, "DOWNLOAD")
                .doOnSuccess(configuration -> data.playerConfiguration = configuration)
                .map(r -> data);
    }

    /**
     * Must run after fetchPlayerConfiguration, because getVideoSessionId reads the stored
     * configuration.
     */
    public final Single<VideoDetailsContainer> fetchPlayerList(VideoDetailsContainer data) {
        return client.getPlayerList(data.getProduct().getId(), VIDEOS_MIME_TYPE, "MOVIE", data.getVideoSessionId())
                .doOnSuccess(playlist -> data.playlist = playlist)
                .map(r -> data);
    }

    /**
     * The only step keyed by the raw product id; later steps use the id from the fetched product.
     */
    public final Single<VideoDetailsContainer> fetchProduct(VideoDetailsContainer data) {
        return client.getProductVod(data.getProductId())
                .doOnSuccess(product -> data.product = product)
                .map(r -> data);
    }

    /**
     * Track discovery is done entirely by createGalverexDownloadHelper.
     */
    public final Single<VideoDetailsContainer> fetchVideoInfo(VideoDetailsContainer data) {
        return createGalverexDownloadHelper(data);
    }

    /**
     * Used by fetch's error path to delete a server-side download record by its id.
     */
    public Completable removeDownloadItem(int remoteItemId) {
        return client.removeDownload(remoteItemId);
    }

    public class VideoDetailsFetchException extends Exception {
        public VideoDetailsFetchException(String detailMessage) {
            super(detailMessage);
        }

        public VideoDetailsFetchException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    /**
     * Mutable state passed through every fetch step; each step assigns its own field directly and
     * returns this same instance.
     */
    public class VideoDetailsContainer {
        public int productId;
        public GalverexDownloadHelper downloadHelper;
        public ProductDetails product;
        public PlayList playlist;
        public Map<String, SubtitleTrack> subtitles = new LinkedHashMap<>();
        public MediaPresentationDescription mediaPresentationDescription;
        public OfflineRemoteItem offlineRemoteItem;
        public PlayerConfiguration playerConfiguration;
        public List<VideoFormat> videoFormats = new ArrayList<>();
        public List<AudioFormat> audioFormats = new ArrayList<>();
        public List<Subtitle> subtitlesList = new ArrayList<>();
        public List<VisibleFormat> visibleFormats = new ArrayList<>();

        public VideoDetailsContainer(int productId) {
            this.productId = productId;
        }

        public List<AudioFormat> getAudioFormats() {
            return audioFormats;
        }

        public GalverexDownloadHelper getDownloadHelper() {
            return downloadHelper;
        }

        public MediaPresentationDescription getMediaPresentationDescription() {
            return mediaPresentationDescription;
        }

        public OfflineRemoteItem getOfflineRemoteItem() {
            return offlineRemoteItem;
        }

        public PlayerConfiguration getPlayerConfiguration() {
            return playerConfiguration;
        }

        public PlayList getPlaylist() {
            return playlist;
        }

        public ProductDetails getProduct() {
            return product;
        }

        public int getProductId() {
            return productId;
        }

        public List<Subtitle> getSubtitlesList() {
            return subtitlesList;
        }

        public List<VideoFormat> getVideoFormats() {
            return videoFormats;
        }

        public String getVideoSessionId() {
            // Throws NullPointerException if called before a configuration is stored; a null
            // session id becomes an empty string.
            return playerConfiguration.getVideoSessionId() != null ? playerConfiguration.getVideoSessionId() : "";
        }

        public List<VisibleFormat> getVisibleFormats() {
            return visibleFormats;
        }

        public void setDownloadHelper(GalverexDownloadHelper downloadHelper) {
            this.downloadHelper = downloadHelper;
        }
    }

    /**
     * One quality choice offered for download: the string resource id from the matching range plus
     * the chosen video format.
     */
    public class VisibleFormat {
        public int title;
        public VideoFormat format;

        public VisibleFormat(int title, VideoFormat format) {
            this.title = title;
            this.format = format;
        }

        public VideoFormat getFormat() {
            return format;
        }

        public int getTitle() {
            return title;
        }
    }

    /**
     * The selection loop compares a format's bitrate against both bounds inclusively.
     */
    public static class VisibleBitrateRange {
        public int minBr;
        public int maxBr;
        public int title;

        public VisibleBitrateRange(int minBr, int maxBr, int title) {
            this.minBr = minBr;
            this.maxBr = maxBr;
            this.title = title;
        }

        public int getMaxBr() {
            return maxBr;
        }

        public int getMinBr() {
            return minBr;
        }

        public int getTitle() {
            return title;
        }
    }

    /**
     * Holds a text track's stream data together with the label reported for it.
     */
    public class Subtitle {
        public final DownloadableTrack.InStreamTrackData exoTrackInfo;
        public final String lang;

        public Subtitle(DownloadableTrack.InStreamTrackData exoTrackInfo, String lang) {
            this.exoTrackInfo = exoTrackInfo;
            this.lang = lang;
        }

        public DownloadableTrack.InStreamTrackData getExoTrackInfo() {
            return exoTrackInfo;
        }

        public String getLang() {
            return lang;
        }
    }

    /**
     * Holds audio track data with its bitrate and reported language; no quality selection is
     * applied to audio here.
     */
    public class AudioFormat {
        public final DownloadableTrack.InStreamTrackData exoTrackInfo;
        public final int bitrate;
        public final String lang;

        public AudioFormat(DownloadableTrack.InStreamTrackData exoTrackInfo, int bitrate, String lang) {
            this.exoTrackInfo = exoTrackInfo;
            this.bitrate = bitrate;
            this.lang = lang;
        }

        public int getBitrate() {
            return bitrate;
        }

        public DownloadableTrack.InStreamTrackData getExoTrackInfo() {
            return exoTrackInfo;
        }

        public String getLang() {
            return lang;
        }
    }

    /**
     * Height drives the sort that decides the outer quality choices, while bitrate drives matching
     * against the middle ranges.
     */
    public static class VideoFormat {
        public final DownloadableTrack.InStreamTrackData exoTrackInfo;
        public final int bitrate;
        public final int height;

        public VideoFormat(DownloadableTrack.InStreamTrackData exoTrackInfo, int bitrate, int height) {
            this.exoTrackInfo = exoTrackInfo;
            this.bitrate = bitrate;
            this.height = height;
        }

        public int getBitrate() {
            return bitrate;
        }

        public DownloadableTrack.InStreamTrackData getExoTrackInfo() {
            return exoTrackInfo;
        }

        public int getHeight() {
            return height;
        }
    }
}
