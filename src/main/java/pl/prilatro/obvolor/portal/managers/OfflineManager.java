/*
 * Manages offline video downloads for each logged-in user through a singleton bean. It keeps a map
 * from user id to a list of OfflineItem and stores the whole map as JSON in preferences. Downloads
 * run through Galverex download use cases; items from the legacy LocalRecordManager path are
 * purged once that manager reports Operational. Adding a download runs a chain: for episodes,
 * fetch series and seasons; build the item; fetch its cover and logo; mark it Waiting; then start
 * it only when no other item is Downloading. DownloadsStateListener turns download state callbacks
 * into item statuses and starts the next Waiting item after a completion or removal, while login
 * and logout events resume or pause the active item.
 */
package pl.prilatro.obvolor.portal.managers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import com.google.android.exoplayer.upstream.cache.CacheDataSink;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixdador.player.lib.offline2.downloadhelper.DownloadableTracksListener;
import com.ixdador.player.lib.offline2.downloadhelper.GalverexDownloadHelper;
import com.ixdador.player.lib.offline2.downloadhelper.exception.NoDrmSchemaInManifestException;
import com.ixdador.player.lib.offline2.downloadhelper.exception.OfflineLicenseDownloadException;
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableAudioTrack;
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableExternalTextTrack;
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableTextTrack;
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableTrack;
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableVideoTrack;
import com.ixdador.player.lib.offline2.model.GalverexDownload;
import com.ixdador.player.lib.offline2.model.Subtitles;
import com.ixdador.player.lib.offline2.repo.DownloadListener;
import com.ixdador.player.lib.offline2.usecase.CallbackUseCase;
import com.ixdador.player.lib.offline2.usecase.GetDownloadByIdUseCase;
import com.ixdador.player.lib.offline2.usecase.GetDownloadsUseCase;
import com.ixdador.player.lib.offline2.usecase.PauseResumeDownloadUseCase;
import com.ixdador.player.lib.offline2.usecase.RemoveDownloadUseCase;
import com.ixdador.player.lib.offline2.usecase.TrackDownloadStateUseCase;
import com.ixdador.player.lib.offline2.usecase.TrackDownloadsStateUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;
import org.threeten.bp.Instant;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.interactor.analytics.player.offline.AddDownloadStateEventUseCase;
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime;
import pl.draribex.foapp.domain.model.analytics.EventType;
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem;
import pl.draribex.foapp.domain.utils.RetryWithDelay;
import pl.obvolor.player.models.RedDrm;
import pl.obvolor.player.models.RedPlaylist;
import pl.obvolor.player.models.RedSource;
import pl.obvolor.recorder.LocalRecordManager;
import pl.obvolor.recorder.LrmError;
import pl.obvolor.recorder.LrmItemOptions;
import pl.obvolor.recorder.LrmOptions;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.MainActivity_;
import pl.prilatro.obvolor.portal.activities.offlinevideo.OfflineVideoActivity;
import pl.prilatro.obvolor.portal.converter.ProductMapper;
import pl.prilatro.obvolor.portal.models.OfflineItem;
import pl.prilatro.obvolor.portal.models.PlayerConfiguration;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.models.playlist.PlayList;
import pl.prilatro.obvolor.portal.models.playlist.source.Dash;
import pl.prilatro.obvolor.portal.network.BaseRestClient;
import pl.prilatro.obvolor.portal.network.HashMapTypeAdapter;
import pl.prilatro.obvolor.portal.network.InstantTypeAdapter;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.ToastUtils;

import timber.log.Timber;

/**
 * The bean framework creates one shared instance (Singleton scope), so the downloads map, the
 * listener maps and the state listener's sets are shared by every caller that injects this
 * manager.
 */
@UnstableApi
@EBean(scope = EBean.Scope.Singleton)
public class OfflineManager {

    /**
     * Injected root context, used for string resources, storage directories, notifications, the
     * download helper and the local record manager options.
     */
    @RootContext
    public Context context;
    /**
     * Assigned only in initLegacyRecordManager during setup, so it is null until setup has run; it
     * is used to start legacy downloads and to remove legacy items during the initial cleanup.
     */
    public LocalRecordManager localRecordManager;

    /**
     * If not null, this download helper is used for download with preselected tracks.
     * It has to be kept here because preparing a {@link GalverexDownloadHelper}
     * with preselected tracks is an asynchronous call, so we have to wait for
     * a callback which is called from the inner class {@link DownloadableTracksListener}.
     */
    public GalverexDownloadHelper preSelectedTracksDownloadHelper;

    /**
     * Builds the single Gson instance used both to save and to load the downloads map, so both
     * directions share the same date pattern, product adapter factory, Instant adapter and map
     * adapter and stored JSON reads back into the same shapes.
     */
    public OfflineManager() {
        GsonBuilder builder = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapterFactory(BaseRestClient.getProductTypeAdapterFactory())
                .registerTypeAdapter(Instant.class, new InstantTypeAdapter("yyyy-MM-dd HH:mm:ss"))
                .registerTypeAdapterFactory(new HashMapTypeAdapter());

        // Pretty printing only changes the layout of the stored and logged JSON, not its content,
        // so loading is unaffected.
        builder.setPrettyPrinting();

        gson = builder.create();
    }

    /**
     * Log tag used where the stopped-state handler starts the next queued download.
     */
    private static final String TAG = "OfflineManager";
    /**
     * Set in the constructor and read by saveDownloadListToPrefs and loadDownloadsFromStorage.
     */
    public Gson gson;

    /**
     * Generated preferences wrapper; its downloads() entry holds the JSON of the whole downloads
     * map for all users, and loading falls back to "{}" when it is unset.
     */
    @Pref
    public OfflineStateStorage_ stateStorage;

    /**
     * Used by Utils.estimateSize when it is given an audio bitrate of 0; every call to
     * estimateSize in this class passes 0, so this value is what the space estimates here use for
     * audio.
     */
    private static final int defaultAudioBitrate = 128000; // 128 kbps

    /**
     * Registered in setup, which makes onEvent receive login status changes.
     */
    @Bean
    public EventBus bus;

    /**
     * Its user id selects which list of the downloads map counts as current; a null id means no
     * user, and getDownloads then hands out a throwaway empty list.
     */
    @Bean
    public LoginManager loginManager;

    /**
     * Maps user id to that user's download list. loadDownloadsFromStorage replaces the whole map,
     * while most other methods mutate the lists in place through getCurrentLoggedDownloads, so
     * callers share live lists.
     */
    @SuppressWarnings("unchecked")
    public DownloadsMap downloads = new DownloadsMap();

    /**
     * Callback handed to the local record manager in initLegacyRecordManager. Only manager state
     * changes are acted on; the per-item callbacks are left empty.
     */
    public class LrmListener implements LocalRecordManager.LrmCallback {
        @Override
        public void onStateChanged(LocalRecordManager.LrmState state) {
            Timber.d("downloading.onStateChanged(%s)", Utils.lrmStateToString(state));

            // Cleanup waits for Operational because performInitialCleanup removes legacy items
            // through localRecordManager.removeItem, which needs the manager to be ready.
            if (state == LocalRecordManager.LrmState.Operational) {
                performInitialCleanup();
            }
        }

        @Override
        public void onItemAdded(String lrmId) {
            //do nothing
        }

        @Override
        public void onItemRemoved(String lrmId) {
            //do nothing
        }

        @Override
        public void onItemStateChanged(String lrmId, LocalRecordManager.RecState state) {
            //do nothing
        }

        @Override
        public void onItemProgressChanged(String lrmId) {
            //do nothing
        }

        @Override
        public void onItemError(String lrmId, LrmError error) {
        }
    }

    /**
     * Injected system service; showNotification checks it for null and only logs when it is
     * missing.
     */
    @SystemService
    public NotificationManager notificationManager;

    /**
     * Single instance passed to localRecordManager.init.
     */
    public final LrmListener lrmListener = new LrmListener();
    /**
     * Holds at most one state listener per product id: addListener replaces an earlier one, and
     * notifyStateChanged(int) calls only the listener stored for that id.
     */
    public final Map<Integer, OfflineStateListener> listenerMap = new HashMap<>();
    /**
     * Progress listeners per product id. The tracker callback looks the listener up at event time,
     * so replacing a listener redirects later progress events without a new tracker.
     */
    public final Map<Integer, DownloadProgressListener> progressListenerMap = new HashMap<>();
    /**
     * One progress tracker per product id; addProgressListener cancels the tracker it replaces,
     * and removeProgressListener cancels and drops it.
     */
    public final Map<Integer, TrackDownloadStateUseCase> galverexProgressTrackerMap = new HashMap<>();

    /**
     * Receive itemChanged and itemRemoved for status changes and removals of any item, unlike
     * listenerMap which is keyed by product.
     */
    public final List<OfflineItemStatusChangedListener> itemChangedListeners = new ArrayList<>();

    /**
     * Passed to trackDownloadsStateUseCase in setup, so it receives state changes of all Galverex
     * downloads; it also holds the per-download-id sets for removals, user pauses and completions.
     */
    public final DownloadsStateListener downloadsStateListener = new DownloadsStateListener();
    public final GetDownloadByIdUseCase getDownloadByIdUseCase = new GetDownloadByIdUseCase();
    public final TrackDownloadsStateUseCase trackDownloadsStateUseCase = new TrackDownloadsStateUseCase();
    public final RemoveDownloadUseCase removeDownloadUseCase = new RemoveDownloadUseCase();
    public final PauseResumeDownloadUseCase pauseResumeDownloadUseCase = new PauseResumeDownloadUseCase();
    public final GetDownloadsUseCase getDownloadsUseCase = new GetDownloadsUseCase();
    /**
     * Resolved through Koin on the first getValue call in addDownloadStateEvent rather than at
     * construction.
     */
    public final Lazy<AddDownloadStateEventUseCase> addDownloadStateEventUseCase = KoinJavaComponent.inject(AddDownloadStateEventUseCase.class);

    /**
     * Concrete subclass so that a TypeToken of it gives Gson the full generic type; Gson then
     * rebuilds Integer keys and OfflineItem lists instead of generic maps when loading.
     */
    public static class DownloadsMap extends HashMap<Integer, ArrayList<OfflineItem>> {
    }

    @Bean
    public IxdaDorClient client;

    @Bean
    public OfflineContentManager offlineContentManager;

    @Bean
    public ToastUtils toastUtils;

    /**
     * Static helpers for size estimates, state names used in logs and the download storage
     * directories.
     */
    public static class Utils {

        /**
         * Estimates the disk space in megabytes needed for a download.
         */
        public static long estimateSize(int languagesCount, long movieDurationInSeconds,
                                        int videoBitrate, int audioBitrate) {
            // A count of 0 is treated as one language and an audio bitrate of 0 as the default, so
            // a missing value never makes the estimate drop to video only.
            languagesCount = languagesCount != 0 ? languagesCount : 1;
            audioBitrate = audioBitrate != 0 ? audioBitrate : defaultAudioBitrate;

            // calculate disk space required
            double estimatedVideoSpace = videoBitrate * movieDurationInSeconds / 7.95;
            // Audio space grows with the number of languages: with 2 languages, 128000 and 3600 s
            // it is 2 * 128000 * 3600 / 7.5 = 122,880,000, twice the single-language value.
            double estimatedSoundSpace = languagesCount * audioBitrate * movieDurationInSeconds / 7.5;
            // Worked example: video 2,000,000, 3600 s, one language, audio 128000 gives 2,000,000
            // * 3600 / 7.95 = 905,660,377 plus 61,440,000, about 967,100,377, which divided by
            // 1,048,576 returns 922.
            double estimatedMovieSpace = estimatedVideoSpace + estimatedSoundSpace;

            // divide it by 1024^2 to get result in megabytes
            return (long) (estimatedMovieSpace / Math.pow(1024, 2));
        }

        /**
         * Only used for log output; a state not covered by the cases yields the string "null".
         */
        public static String lrmStateToString(LocalRecordManager.LrmState state) {
            switch (state) {
                case NotInit:
                    return "NotInit";
                case Preparing:
                    return "Preparing";
                case Operational:
                    return "Operational";
            }

            return "null";
        }

        public static String recStateToString(LocalRecordManager.RecState state) {
            switch (state) {
                case NotFound:
                    return "NotFound";
                case Partial:
                    return "Partial";
                case Recording:
                    return "Recording";
                case Complete:
                    return "Complete";
                case Removing:
                    return "Removing";
            }

            return "null";
        }

        /**
         * Names the media3 Download state constants for logs; any other int yields the string
         * "null".
         */
        public static String downloadStateToString(int state) {
            switch (state) {
                case Download.STATE_QUEUED:
                    return "Queued";
                case Download.STATE_STOPPED:
                    return "Stopped";
                case Download.STATE_DOWNLOADING:
                    return "Downloading";
                case Download.STATE_COMPLETED:
                    return "Completed";
                case Download.STATE_FAILED:
                    return "Failed";
                case Download.STATE_REMOVING:
                    return "Removing";
                case Download.STATE_RESTARTING:
                    return "Restarting";
            }

            return "null";
        }

        /**
         * Subdirectory "off_vids" of the app's internal files directory; it is not created here,
         * getStorageDirs creates it.
         */
        public static File getInternalStorageDir(Context context) {
            return new File(context.getFilesDir(), "off_vids");
        }

        /**
         * ContextCompat.getExternalFilesDirs can return null entries for volumes that are not
         * available; those are skipped, so the list may be empty.
         */
        public static List<File> getExternalStorageDirs(Context context) {
            List<File> ret = new ArrayList<>();

            for (File f : ContextCompat.getExternalFilesDirs(context, null)) {
                if (f != null) {
                    ret.add(new File(f, "off_vids"));
                }
            }

            return ret;
        }

        /**
         * Returns whole megabytes, the same unit as estimateSize, so callers can subtract or
         * compare the two directly. Each directory's bytes are truncated to megabytes before
         * summing: 1,572,864,000 available bytes count as 1500.
         */
        public static long getFreeMemory(Context context) {
            List<Long> mList = new ArrayList<>();

            // getStorageDirs runs mkdirs on each directory before StatFs reads its path here.
            for (File f : Utils.getStorageDirs(context)) {
                StatFs stat = new StatFs(f.getAbsolutePath());
                long bytesAvailable = stat.getAvailableBlocksLong()
                        * stat.getBlockSizeLong();

                long b = bytesAvailable / 1024 / 1024;

                mList.add(b);
            }
            for (Long m : mList) {
                Timber.i(" Free space: %d", m);
            }

            Long sum = 0L;

            for (Long item : mList) {
                sum += item;
            }

            return sum;
        }

        /**
         * Returns only the internal directory. The same list is given to the local record manager
         * as its storage, and getFreeMemory measures it.
         */
        public static File[] getStorageDirs(Context context) {
            final ArrayList<File> partitions = new ArrayList<>();
            partitions.add(getInternalStorageDir(context));

            for (File f : partitions) {
                // The mkdirs call sits inside this log message and is evaluated even if no log
                // tree is planted, so it is what creates the storage directory; removing this line
                // would leave the directory uncreated.
                Timber.i("storage partition " + f + f.exists()
                        + " " + f.mkdirs());
            }

            return partitions.toArray(new File[0]);
        }
    }

    /**
     * A container with downloaded cover and logo paths.
     */
    public static class DownloadedImage {
        public String cover;
        public String logo;

        public String getCover() {
            return cover;
        }

        public String getLogo() {
            return logo;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    /**
     * Creates {@link DownloadedImage} from cover and logo paths.
     *
     * @param cover Cover path
     * @param logo  Logo path
     * @return {@link DownloadedImage}
     */
    public static DownloadedImage createDownloadedImage(Object cover, Object logo) throws Exception {
        // Declared to throw Exception so it fits the zip combiner in downloadImageAndLogo, where
        // an exception becomes an error of that stream.
        DownloadedImage downloadedImage = new DownloadedImage();
        // The casts throw ClassCastException if downloadCover or downloadLogo emit something other
        // than a String; null values pass through as null paths.
        downloadedImage.setCover((String) cover);
        downloadedImage.setLogo((String) logo);

        return downloadedImage;
    }

    /**
     * Container binding {@link PlayerConfiguration}, {@link OfflineItem} and {@link PlayList}
     *
     * @see PlayerConfiguration
     * @see OfflineItem
     * @see PlayList
     */
    public static class DownloadContainer {
        /**
         * Set by fetchPlayerConfiguration; fetchPlayerList then needs its video session id, and
         * the legacy startDownloading passes that id to the record manager.
         */
        public PlayerConfiguration playerConfiguration;
        public OfflineItem offlineItem;

        public GalverexDownloadHelper getDownloadHelper() {
            return downloadHelper;
        }

        /**
         * Used by startDownloading2 to select tracks and start the download; the single-argument
         * constructor leaves it null, so such a container cannot go through startDownloading2.
         */
        public GalverexDownloadHelper downloadHelper;
        /**
         * Set by fetchPlayerList and read by the legacy startDownloading for its DASH sources and
         * Widevine URL.
         */
        public PlayList playList;

        public DownloadContainer(OfflineItem offlineItem) {
            this.offlineItem = offlineItem;
        }

        public DownloadContainer(OfflineItem offlineItem, GalverexDownloadHelper downloadHelper) {
            this.offlineItem = offlineItem;
            this.downloadHelper = downloadHelper;
        }

        public OfflineItem getOfflineItem() {
            return offlineItem;
        }

        public PlayList getPlayList() {
            return playList;
        }

        public void setPlayList(PlayList playList) {
            this.playList = playList;
        }

        public void setPlayerConfiguration(PlayerConfiguration playerConfiguration) {
            this.playerConfiguration = playerConfiguration;
        }

        public PlayerConfiguration getPlayerConfiguration() {
            return playerConfiguration;
        }

        public void setOfflineItem(OfflineItem offlineItem) {
            this.offlineItem = offlineItem;
        }
    }

    /**
     * Bean used to bind {@link VideoDetailsFetcher.VideoDetailsContainer} with {@link OfflineItem}
     */
    public class OfflineData {
        /**
         * Details of the product being added, including its download helper, playlist, player
         * configuration and track formats that createOfflineItem reads.
         */
        public VideoDetailsFetcher.VideoDetailsContainer downloadData;
        /**
         * Filled by createOfflineItem; the later steps of addDownloadToList read it.
         */
        public OfflineItem offlineItem;
        /**
         * Copied into the new item by createOfflineItem; the image step in addDownloadToList then
         * overwrites the item's logo and image with the fetched paths.
         */
        public String logo;
        public String cover;

        public OfflineData(VideoDetailsFetcher.VideoDetailsContainer downloadInitData) {
            this.downloadData = downloadInitData;
        }

        public VideoDetailsFetcher.VideoDetailsContainer getDownloadData() {
            return downloadData;
        }

        public OfflineItem getOfflineItem() {
            return offlineItem;
        }

        public void setDownloadData(VideoDetailsFetcher.VideoDetailsContainer downloadData) {
            this.downloadData = downloadData;
        }

        public void setOfflineItem(OfflineItem offlineItem) {
            this.offlineItem = offlineItem;
        }
    }

    /**
     * A bean binding {@link ProductDetails}, its seasons: {@link Season} and
     * thier downloads: {@link OfflineItem}.
     *
     * @see ProductDetails
     * @see Season
     * @see OfflineItem
     */
    public class OfflineDataSeries extends OfflineData {
        /**
         * Set by fetchSeriesDetails before fetchSeasons runs; createOfflineItem needs its id to
         * link the episode to its series.
         */
        public ProductDetails seriesProduct;
        public List<Season> seasons;
        /**
         * Set only when createOfflineItem finds no item already tagged with this series; when
         * non-null, addDownloadToList fetches its images and adds it to the list before the
         * episode.
         */
        public OfflineItem seriesOfflineItem;

        public OfflineDataSeries(VideoDetailsFetcher.VideoDetailsContainer downloadInitData) {
            super(downloadInitData);
        }

        public ProductDetails getSeriesProduct() {
            return seriesProduct;
        }

        public List<Season> getSeasons() {
            return seasons;
        }

        public OfflineItem getSeriesOfflineItem() {
            return seriesOfflineItem;
        }

        public void setSeasons(List<Season> seasons) {
            this.seasons = seasons;
        }

        public void setSeriesOfflineItem(OfflineItem seriesOfflineItem) {
            this.seriesOfflineItem = seriesOfflineItem;
        }

        public void setSeriesProduct(ProductDetails seriesProduct) {
            this.seriesProduct = seriesProduct;
        }
    }

    /**
     * Adds download to a downloads list.
     * <p>
     * It first fetches details about series and seasons if downloaded product is a series/season episode.
     * Afterwards it creates an offline item and fetches images associated with the downloaded product.
     * Finally it adds new download to download storage and initiates download process.
     *
     * @param downloadInitData Downloaded product details container
     * @param audioBitrate Bitrate preferred by user
     * @return Single emitting a data downloads data being added: {@link OfflineData} or
     * {@link OfflineDataSeries} if downloaded product is a series episode.
     */
    public Single<OfflineData> addDownloadToList(VideoDetailsFetcher.VideoDetailsContainer
                                                         downloadInitData, int audioBitrate, DownloadableTrack.InStreamTrackData videoTrackInStreamTrackData) {
        // Stays null for product types other than the three cases, which makes the method return
        // the error at its end.
        Single<OfflineData> offlineDataObservable = null;

        switch (downloadInitData.getProduct().getType()) {
            // Both episode types first load the series details and then its seasons, each keyed by
            // the episode product's serial id.
            case "EPISODE":
            case "VOD_EPISODE":
                offlineDataObservable = Single
                        .just(new OfflineDataSeries(downloadInitData))
                        .flatMap(this::fetchSeriesDetails)
                        .flatMap(this::fetchSeasons);
                break;
            case "VOD":
                offlineDataObservable = Single.just(new OfflineData(downloadInitData));
                break;
        }

        if (offlineDataObservable != null) {
            // Order matters: the item must exist before its images can be attached, and it must be
            // in the list before the Downloading check and before it is saved.
            return offlineDataObservable
                    .map(dataContainer -> createOfflineItem(dataContainer, audioBitrate, videoTrackInStreamTrackData))
                    .flatMap(offData -> downloadImageAndLogo(offData.getOfflineItem().getProduct())
                            .doOnSuccess(downloadedImage -> {
                                offData.getOfflineItem().setLogo(downloadedImage.getLogo());
                                offData.getOfflineItem().setImage(downloadedImage.getCover());
                            })
                            .map(downloadedImage -> offData)
                    )
                    .flatMap(offData -> {
                        // Series entry images are fetched only when createOfflineItem created a
                        // new series entry; an existing series entry keeps its images.
                        if (!(offData instanceof OfflineDataSeries)) {
                            return Single.just(offData);
                        } else {
                            OfflineDataSeries dataSeries = (OfflineDataSeries) offData;
                            if (dataSeries.getSeriesOfflineItem() == null) {
                                return Single.just(offData);
                            } else {
                                return downloadImageAndLogo(dataSeries.getSeriesProduct())
                                        .doOnSuccess(downloadedImage -> {
                                            ((OfflineDataSeries) offData).getSeriesOfflineItem()
                                                    .setLogo(downloadedImage.getLogo());
                                            ((OfflineDataSeries) offData).getSeriesOfflineItem()
                                                    .setImage(downloadedImage.getCover());
                                        })
                                        .map(downloadedImage -> offData);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(offData -> {
                        // Listeners hear the change to Waiting only if the item's status differs;
                        // the item is not yet in the list at this point.
                        setNewStatusAndNotifyStatusListeners(offData.getOfflineItem(), OfflineItem.OfflineItemStatus.Waiting);
                    })
                    .doOnSuccess(offData -> {
                        // The series entry, when newly created, is appended before the episode, so
                        // the list never holds an episode of a series without its series entry
                        // being added in the same step.
                        offData.getOfflineItem().setStatus(OfflineItem.OfflineItemStatus.Waiting);

                        if (offData instanceof OfflineDataSeries) {
                            OfflineDataSeries dataSeries = (OfflineDataSeries) offData;
                            if (dataSeries.getSeriesOfflineItem() != null) {
                                getCurrentLoggedDownloads().add(dataSeries.getSeriesOfflineItem());
                            }
                        }

                        getCurrentLoggedDownloads().add(offData.getOfflineItem());
                    })
                    .flatMap(offData -> {
                        // Keeps at most one active download: if any item is Downloading, the new
                        // one stays Waiting and is started later by DownloadsStateListener when
                        // that download completes or is removed.
                        @Nullable OfflineItem currentlyDownloadingItem = Iterables.find(
                                getCurrentLoggedDownloads(),
                                offlineItem -> offlineItem.getStatus()
                                        == OfflineItem.OfflineItemStatus.Downloading,
                                null
                        );

                        if (currentlyDownloadingItem != null) {
                            return Single.just(offData);
                        } else {
                            // Starts the download with the helper already prepared while fetching
                            // video details, not with a newly prepared one.
                            return startDownload2(offData.offlineItem, offData.downloadData.getDownloadHelper())
                                    .map(downContainer -> offData);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(offData -> {
                        // Runs after the download start so the saved JSON already holds the
                        // download id, stream keys and key set id written by
                        // startDownloadAndFillOfflineItemWithGalverexDownloadData.
                        notifyStateChanged(offData.getOfflineItem().getProduct().getId());
                        saveDownloadListToPrefs();
                    })
                    .observeOn(Schedulers.io())
                    .doOnError(throwable -> {
                        // doOnError only logs; the error still reaches the subscriber of the
                        // returned Single.
                        Timber.e(new DownloadingException(throwable));
                    });
        }

        // Reached only for unsupported product types; nothing is added to the list in that case.
        return Single.error(new DownloadingException("Can't add to download list"));

    }

    /**
     * Steps run in a fixed order: the download configuration comes first because fetchPlayerList
     * needs its video session id, and track selection and start need the container filled by both.
     * The analytics start event is sent only after startDownloading2 succeeded.
     */
    public Single<DownloadContainer> startDownload2(OfflineItem offlineItem, GalverexDownloadHelper downloadHelper) {
        return Single.just(new DownloadContainer(offlineItem, downloadHelper))
                .subscribeOn(Schedulers.io())
                .flatMap(this::fetchPlayerConfiguration)
                .flatMap(this::fetchPlayerList)
                .map(this::startDownloading2)
                .doOnSuccess(
                        container -> addDownloadStateEvent(
                                offlineItem,
                                EventType.DOWNLOAD_START,
                                null
                        )
                )
                .doOnError(throwable -> Timber.e(new DownloadingException(throwable)));
    }

    public void addDownloadStateEvent(OfflineItem offlineItem, EventType eventType, String errorCode) {
        addDownloadStateEvent(offlineItem.getProduct(), eventType, errorCode);
    }

    /**
     * Sends the analytics event only for a non-null product whose type maps to a known item type.
     * The event is fire-and-forget: onErrorComplete swallows its errors so a failed report never
     * breaks a download flow.
     */
    public final void addDownloadStateEvent(Product product, EventType eventType, @Nullable String errorCode) {
        if (product != null) {
            IxdaDorItem.Type convertedType = ProductMapper.convertProductTypeToIxdaDorItemType(product.getType());
            if(convertedType != IxdaDorItem.Type.NOT_KNOWN) {
                addDownloadStateEventUseCase.getValue().invoke(product.getId(), convertedType, eventType, errorCode)
                        .onErrorComplete()
                        .subscribe();
            }
        }
    }

    /**
     * Used in a map so the chain keeps emitting the container rather than the fetched playlist,
     * which doOnSuccess has already stored.
     */
    private DownloadContainer returnContainerForPlayList(DownloadContainer downloadContainer, PlayList playList) {
        return downloadContainer;
    }

    /**
     * Like returnContainerForPlayList, keeps the container as the emitted value after the
     * configuration was stored.
     */
    private DownloadContainer returnContainerForConfiguration(DownloadContainer downloadContainer,
                                                              PlayerConfiguration playerConfiguration) {
        return downloadContainer;
    }

    /**
     * Precondition: fetchPlayerConfiguration must have run on this container, since the playlist
     * request reads the configuration's video session id.
     */
    public final Single<DownloadContainer> fetchPlayerList(DownloadContainer downloadContainer) {
        PlayerConfiguration playerConfiguration = downloadContainer.getPlayerConfiguration();
        return client.getPlayerList(
                downloadContainer.getOfflineItem().getProduct().getId(),
                "videos",
                "MOVIE",
                playerConfiguration.getVideoSessionId()
                )
                .doOnSuccess(
                        playList -> setContainerPlayList(
                                downloadContainer,
                                playList
                        )
                )
                .map(
                        playList -> returnContainerForPlayList(
                                downloadContainer,
                                playList
                        )
                );
    }

    /**
     * Starts a legacy download of the container's playlist with the local record manager.
     */
    public final DownloadContainer startDownloading(DownloadContainer downloadContainer) {
        PlayList playList = downloadContainer.getPlayList();
        RedPlaylist.RedPlaylistBuilder playlistBuilder = RedPlaylist.builder();

        // Only DASH sources are passed on; a list that is null or empty adds no source.
        List<Dash> dashes = playList.sources.dashes;
        if (dashes != null && !dashes.isEmpty()) {
            for (Dash dash : playList.sources.dashes) {
                String src = dash.src;
                // A source starting with two slashes has no scheme, so https: is prepended before
                // it is handed to the record manager.
                if (src.startsWith("//")) {
                    src = "https:" + src;
                }
                playlistBuilder.source("DASH",
                        Lists.newArrayList(RedSource.builder().src(src).build()));
            }
        }

        // Requires a Widevine entry in the playlist's DRM data; the serialized playlist, not a
        // plain URL, is then passed as playlistUrl.
        playlistBuilder.drm(RedDrm.builder().WIDEVINE(playList.drm.wideVine.src).build());
        String playlistUrl = Uri.parse(playlistBuilder.build().serialize()).toString();

        int bitrate = downloadContainer.getOfflineItem().getBitrate();
        List<String> langs = downloadContainer.getOfflineItem().getLangs();
        PlayerConfiguration playerConfiguration = downloadContainer.getPlayerConfiguration();

        HashMap<String, String> requestHeaders;
        // The Authorization header is sent only when the client holds non-empty credentials;
        // otherwise the record manager gets null headers.
        if (!TextUtils.isEmpty(client.getCredentials())) {
            requestHeaders = new HashMap<>();
            requestHeaders.put("Authorization", client.getCredentials());
        } else {
            requestHeaders = null;
        }

        // The stored bitrate is divided by 1000 for the record manager, so 128000 becomes 128.
        String lrmId = localRecordManager.start(
                LrmItemOptions.builder()
                        .playlistUrl(playlistUrl)
                        .videoSessionId(playerConfiguration.getVideoSessionId())
                        .bitrate(bitrate / 1000)
                        .licenseTimeout(null)
                        .requestHeaders(requestHeaders)
                        .audioIds(langs)
                        .build()
        );

        // The returned id is what later identifies this as a legacy item: performInitialCleanup
        // treats items with an lrm id and no Galverex id as legacy and removes them.
        downloadContainer.getOfflineItem().setLrmId(lrmId);
        downloadContainer.getOfflineItem().setStatus(OfflineItem.OfflineItemStatus.Downloading);

        return downloadContainer;
    }

    /**
     * Tracks must be selected before startDownload so the download request covers the video, audio
     * and text tracks stored on the item; the status becomes Downloading only after the start call
     * returned.
     */
    public final DownloadContainer startDownloading2(DownloadContainer downloadContainer) {
        final List<Pair<Integer, List<DefaultTrackSelector.SelectionOverride>>> selectionList =
                getSelectionOverridesForGalverexDownloadHelper(downloadContainer);
        downloadContainer.downloadHelper.selectTracks(selectionList, null);
        startDownloadAndFillOfflineItemWithGalverexDownloadData(downloadContainer);
        downloadContainer.getOfflineItem().setStatus(OfflineItem.OfflineItemStatus.Downloading);

        return downloadContainer;
    }

    /**
     * Starts the download of the prepared helper and copies the request data into the offline item.
     */
    public final OfflineItem startDownloadAndFillOfflineItemWithGalverexDownloadData(DownloadContainer downloadContainer) {
        // The request data copied below is everything play() later needs for offline playback:
        // stream keys, cache key, DRM key set id and source URI.
        DownloadRequest downloadRequest = downloadContainer.downloadHelper.startDownload();

        downloadContainer.getOfflineItem().setStreamKeys(downloadRequest.streamKeys);
        downloadContainer.getOfflineItem().setGalverexDownloadId(downloadRequest.id);
        downloadContainer.getOfflineItem().setCustomCacheKey(downloadRequest.customCacheKey);

        // Copies the primitive key set id into a boxed array element by element, as the item
        // stores Byte objects.
        Byte[] drmKeySetId = new Byte[downloadRequest.keySetId.length];
        for (int i = 0; i < downloadRequest.keySetId.length; i++) {
            drmKeySetId[i] = downloadRequest.keySetId[i];
        }

        downloadContainer.getOfflineItem().setDrmKeySetId(drmKeySetId);
        // Replaces the first DASH source stored by createOfflineItem with the URI of the actual
        // request.
        downloadContainer.getOfflineItem().setSourceUri(downloadRequest.uri.toString());

        return downloadContainer.offlineItem;
    }

    /**
     * Builds the selection from the track infos stored on the item by createOfflineItem, so a
     * re-prepared helper gets the same tracks.
     */
    public final List<Pair<Integer, List<DefaultTrackSelector.SelectionOverride>>> getSelectionOverridesForGalverexDownloadHelper(
            DownloadContainer downloadContainer) {

        return getSelectionOverridesForGalverexDownloadHelper(
                downloadContainer.offlineItem.getVideoExoTrackInfo(),
                downloadContainer.offlineItem.getAudioExoTrackInfos(),
                downloadContainer.offlineItem.getTextExoTrackInfos()
        );
    }

    /**
     * Produces one pair per track, video first, then each audio and each text track, each
     * selecting a single track by group and track index in its renderer. One video, two audio and
     * one subtitle track give 4 pairs. The video data must not be null; empty audio or text lists
     * just add no pairs.
     */
    public final List<Pair<Integer, List<DefaultTrackSelector.SelectionOverride>>> getSelectionOverridesForGalverexDownloadHelper(
            DownloadableTrack.InStreamTrackData videoInStreamRendererData,
            List<DownloadableTrack.InStreamTrackData> audioInStreamRendererData,
            List<DownloadableTrack.InStreamTrackData> textInStreamRendererData) {

        List<Pair<Integer, List<DefaultTrackSelector.SelectionOverride>>> selectionList = new ArrayList<>();

        selectionList.add(
                new Pair<>(
                        videoInStreamRendererData.exoRendererIndex,
                        Arrays.asList(
                                new DefaultTrackSelector.SelectionOverride(
                                        videoInStreamRendererData.exoGroupIndex,
                                        new int[]{videoInStreamRendererData.exoTrackIndex},
                                        0
                                )
                        )
                )
        );

        for (DownloadableTrack.InStreamTrackData audioInStreamTrackData : audioInStreamRendererData) {
            selectionList.add(
                    new Pair<>(
                            audioInStreamTrackData.exoRendererIndex,
                            Arrays.asList(
                                    new DefaultTrackSelector.SelectionOverride(
                                            audioInStreamTrackData.exoGroupIndex,
                                            new int[]{audioInStreamTrackData.exoTrackIndex},
                                            0
                                    )
                            )
                    )
            );
        }

        for (DownloadableTrack.InStreamTrackData textInStreamTrackData : textInStreamRendererData) {
            selectionList.add(
                    new Pair<>(
                            textInStreamTrackData.exoRendererIndex,
                            Arrays.asList(
                                    new DefaultTrackSelector.SelectionOverride(
                                            textInStreamTrackData.exoGroupIndex,
                                            new int[]{textInStreamTrackData.exoTrackIndex},
                                            0
                                    )
                            )
                    )
            );
        }

        return selectionList;
    }

    /**
     * Asks for the configuration with the DOWNLOAD purpose; the configuration is stored on the
     * container and the container is what the Single emits.
     */
    public final Single<DownloadContainer> fetchPlayerConfiguration(DownloadContainer initData) {
        return client.getPlayerConfiguration(
                initData.getOfflineItem().getProduct().getId(),
                "videos",
                "DOWNLOAD"
                )
                .doOnSuccess(
                        playerConfiguration -> setContainerPlayerConfiguration(
                                initData,
                                playerConfiguration
                        )
                )
                .map(
                        playerConfiguration -> returnContainerForConfiguration(
                                initData,
                                playerConfiguration
                        )
                );
    }
    /**
     * Fetches seasons of the series.
     *
     * @param offlineDataSeries Container emitted from {@link #fetchSeriesDetails(OfflineDataSeries)}.
     * @return Observable emitting {@link OfflineData}
     */
    public final Single<OfflineData> fetchSeasons(OfflineDataSeries offlineDataSeries) {
        // Seasons are looked up by the serial id of the downloaded episode, the same key
        // fetchSeriesDetails uses.
        return client
                .getSeasons(offlineDataSeries.getDownloadData().getProduct().getSerialId())
                .doOnSuccess(seasons -> setSeriesSeasons(offlineDataSeries, seasons))
                .map(seasons -> returnSeriesAfterSeasons(offlineDataSeries, seasons));
    }

    private void setContainerPlayerConfiguration(DownloadContainer initData, PlayerConfiguration playerConfiguration) {
        initData.setPlayerConfiguration(playerConfiguration);
    }

    private void setContainerPlayList(DownloadContainer initData, PlayList playList) {
        initData.setPlayList(playList);
    }

    /**
     * Emits the same container, typed as OfflineData so the episode and movie branches of
     * addDownloadToList produce the same type.
     */
    private OfflineData returnSeriesAfterSeasons(OfflineData series, List seasons) {
        return (OfflineDataSeries) series;
    }

    private void setSeriesSeasons(OfflineDataSeries offlineDataSeries, List seasons) {
        offlineDataSeries.setSeasons(seasons);
    }

    /**
     * Returns the series container once details about the series: {@link ProductDetails} are fetched.
     *
     * @param offlineDataSeries Downloaded product details
     * @param productDetails Details about downloaded products series
     * @return {@link OfflineDataSeries}
     * @see ProductDetails
     */
    private OfflineDataSeries returnSeriesFromDetails(OfflineDataSeries offlineDataSeries,
                                                      ProductDetails productDetails) {
        return offlineDataSeries;
    }

    private void setSeriesProductFrom(OfflineDataSeries downloadData, ProductDetails productDetails) {
        downloadData.setSeriesProduct(productDetails);
    }

    /**
     * Must run before fetchSeasons and createOfflineItem, which rely on the series product being
     * set on the container.
     */
    public final Single<OfflineDataSeries> fetchSeriesDetails(OfflineDataSeries offlineDataSeries) {
        return client.getSeriesDetails(offlineDataSeries.getDownloadData().getProduct().getSerialId())
                .doOnSuccess(productDetails -> setSeriesProductFrom(offlineDataSeries, productDetails))
                .map(productDetails -> returnSeriesFromDetails(offlineDataSeries, productDetails));
    }

    /**
     * Creates {@link OfflineItem} associated with downloaded product.
     *
     * @param offlineData Product downloads data container
     * @param audioBitrate Preferred bitrate by user
     * @return the same container with its offline item set
     */
    public final OfflineData createOfflineItem(OfflineData offlineData, int audioBitrate, DownloadableTrack.InStreamTrackData videoInStreamRendererData) {
        ProductDetails product = offlineData.getDownloadData().getProduct();
        VideoDetailsFetcher.VideoDetailsContainer downloadInfoContainer = offlineData.getDownloadData();

        List<String> langs = new ArrayList<>();
        List<DownloadableTrack.InStreamTrackData> audioInStreamTracksData = new ArrayList<>();
        List<DownloadableTrack.InStreamTrackData> textInStreamTracksData = new ArrayList<>();

        // Only audio formats with a language are used, and each adds both its language and its
        // track info, so the langs and audio track lists stay aligned index by index.
        for (VideoDetailsFetcher.AudioFormat audioFormat : offlineData.getDownloadData().getAudioFormats()) {
            if (audioFormat.getLang() != null) {
                langs.add(audioFormat.getLang());
                audioInStreamTracksData.add(audioFormat.getExoTrackInfo());
            }
        }

        // Every subtitle is selected for download, with no language filter.
        for (VideoDetailsFetcher.Subtitle subtitle : offlineData.getDownloadData().getSubtitlesList()) {
            textInStreamTracksData.add(subtitle.getExoTrackInfo());
        }

        OfflineItem offlineItem = new OfflineItem(product);
        offlineItem.setVideoExoTrackInfo(videoInStreamRendererData);
        offlineItem.setAudioExoTrackInfos(audioInStreamTracksData);
        offlineItem.setTextExoTrackInfos(textInStreamTracksData);
        offlineItem.setImage(offlineData.cover);
        offlineItem.setLangs(langs);
        offlineItem.setBitrate(audioBitrate);
        // Milliseconds become whole seconds, so 5,400,000 ms is stored as 5400; estimateSize
        // expects seconds.
        offlineItem.setDuration(offlineData.getDownloadData().getDownloadHelper().getMediaDurationMillis() / 1000); // movie duration in seconds
        // The remote download id links the item to the server record; removeLocalDownloads and
        // removeFromApiAndLocalList use it.
        offlineItem.setDownloadId(downloadInfoContainer.getOfflineRemoteItem().getId());
        offlineItem.setLogo(offlineData.logo);
        // Both durations come from the configuration fetched with the video details; the license
        // duration is later turned into hours for the completion notification.
        offlineItem.setOfflineStartedAvailabilityDuration(offlineData.getDownloadData().getPlayerConfiguration().getDownloadStartedAvailabilityDuration());
        offlineItem.setDownloadLicenseDuration(offlineData.getDownloadData().getPlayerConfiguration().getDownloadLicenseDuration());
        offlineItem.setCreatedAt(downloadInfoContainer.getOfflineRemoteItem().getCreatedAt());
        // This takes the first DASH source, so the playlist needs at least one.
        // startDownloadAndFillOfflineItemWithGalverexDownloadData later overwrites it with the URI of
        // the download request.
        offlineItem.setSourceUri(downloadInfoContainer.getPlaylist().sources.dashes.get(0).src);
        offlineItem.setDrmLicenseUri(downloadInfoContainer.getPlaylist().drm.wideVine.src);

        if (offlineData instanceof OfflineDataSeries) {
            OfflineDataSeries offlineDataSeries = (OfflineDataSeries) offlineData;

            // Looks for any item already tagged with this series id, which is an episode of the
            // same series; only when none exists is a new series entry created here.
            OfflineItem seriesOfflineItem = Iterables.find(getCurrentLoggedDownloads(),
                    otherOfflineItem -> {
                        return otherOfflineItem.getSeriesId() != null
                                && otherOfflineItem.getSeriesId() == offlineDataSeries
                                .getSeriesProduct().getId();
                    }, null);

            if (seriesOfflineItem == null) {
                seriesOfflineItem = new OfflineItem(offlineDataSeries.getSeriesProduct());
                seriesOfflineItem.setType(OfflineItem.Type.Serial);
                seriesOfflineItem.setCreatedAt(downloadInfoContainer.getOfflineRemoteItem().getCreatedAt());
                offlineDataSeries.setSeriesOfflineItem(seriesOfflineItem);
            }

            // Episodes point to their series through the series product id, which
            // removeFromLocalList and notifyPendingRemoval use to find the series entry.
            offlineItem.setType(OfflineItem.Type.Episode);
            offlineItem.setSeriesId(offlineDataSeries.getSeriesProduct().getId());
        } else {
            offlineItem.setType(OfflineItem.Type.Movie);
        }

        offlineData.setOfflineItem(offlineItem);

        return offlineData;
    }

    /**
     * Resolves the item to its product id and notifies the state listener registered for that
     * product.
     */
    public final void notifyStateChanged(OfflineItem offlineItem) {
        notifyStateChanged(offlineItem.getProduct().getId());
    }

    /**
     * Resolves a legacy lrm id to its item in the current user's list; a null id or an id with no
     * item does nothing.
     */
    public final void notifyStateChanged(String lrmId) {
        if (lrmId == null) {
            return;
        }

        OfflineItem offlineItem = Iterables.find(getCurrentLoggedDownloads(),
                i -> lrmId.equals(i.getLrmId()), null);

        if (offlineItem != null) {
            notifyStateChanged(offlineItem.getProduct().getId());
        }
    }

    public void addItemChangedListener(OfflineItemStatusChangedListener listener) {
        itemChangedListeners.add(listener);
    }

    public void removeItemChangedListener(OfflineItemStatusChangedListener listener) {
        itemChangedListeners.remove(listener);
    }

    /**
     * Calls only the one listener registered for the product id and does nothing when none is
     * registered.
     */
    public final void notifyStateChanged(int id) {
        if (!listenerMap.containsKey(id)) {
            return;
        }

        listenerMap.get(id).stateChanged();

        Timber.d("downloading.stateChanged()");
    }

    /**
     * Notifies item listeners only when the product is found in any user's list, since
     * getOfflineItemByProductId searches all of them.
     */
    public final void notifyItemChanged(int offlineItemId) {
        OfflineItem offlineItem = getOfflineItemByProductId(offlineItemId);
        if (offlineItem == null) {
            return;
        }

        for (OfflineItemStatusChangedListener itemHandler : itemChangedListeners) {
            itemHandler.itemChanged(offlineItem.getProduct().getId());

        }
    }

    public final void notifyItemRemoved(OfflineItem offlineItem) {
        for (OfflineItemStatusChangedListener itemHandler : itemChangedListeners) {
            itemHandler.itemRemoved(offlineItem.getProduct().getId());
        }
    }

    /**
     * Tells listeners the item is gone, then updates its series entry: removed when no other
     * episode of the series is left, changed otherwise.
     */
    public final void notifyPendingRemoval(OfflineItem offlineItem) {
        notifyItemRemoved(offlineItem);

        if (offlineItem.getSeriesId() != null) {
            // The removed item is still in the list when this runs from removeFromApiAndLocalList,
            // so the search skips the item itself. The series entry is notified as removed only
            // when no episode of that series is found.
            OfflineItem anotherEpisodeOfTheSameSeries = Iterables.find(
                    getCurrentLoggedDownloads(),
                    offlineItemToNotify -> offlineItemToNotify != offlineItem
                            && offlineItem.getSeriesId().equals(offlineItemToNotify.getSeriesId()),
                    null
            );

            if (anotherEpisodeOfTheSameSeries == null) {
                OfflineItem series = Iterables.find(
                        getCurrentLoggedDownloads(),
                        offlineItemToNotify -> offlineItemToNotify.getProduct()
                                .getId() == offlineItem.getSeriesId(),
                        null
                );

                notifyItemRemoved(series);
            } else {
                // Other episodes remain, so the series entry stays and listeners only refresh it.
                notifyItemChanged(offlineItem.getSeriesId());
            }
        }
    }

    /**
     * Replaces the current user's list and saves the whole map; nothing happens when no user is
     * logged in.
     */
    public void updateCurrentLoggedDownloads(ArrayList<OfflineItem> loggedDownloads) {
        Integer loggedId = loginManager.getUserId();
        if (loggedId == null) return;

        downloads.put(loggedId, loggedDownloads);

        saveDownloadListToPrefs();
    }

    /**
     * Keeps only the local downloads of the logged user that still exist in the remote downloads list.
     */
    public Completable removeLocalDownloads() {
        Integer loggedId = loginManager.getUserId();
        if (loggedId == null) {
            return Completable.complete();
        }

        // Items are matched against the server list by their remote download id. The filtered list
        // replaces the user's list only in memory; it is saved on the next saveDownloadListToPrefs
        // call.
        return client.downloads().flatMapCompletable(remoteDownloads -> {
            ArrayList<OfflineItem> keptDownloads = new ArrayList<>();

            for (OfflineItem offlineItem : getDownloads(loggedId)) {
                if (remoteDownloads.stream().anyMatch(
                        remoteDownload -> offlineItem.getDownloadId().intValue() == remoteDownload.getId())) {
                    keptDownloads.add(offlineItem);
                }
            }

            downloads.remove(loggedId);
            downloads.put(loggedId, keptDownloads);

            return Completable.complete();
        });
    }

    /**
     * Finds the stored item by remote download id (Objects.equals also matches two null ids),
     * copies only its first-played time and saves the list. Nothing is saved when no stored item
     * matches.
     */
    public final void updateDownloadedOfflineItem(OfflineItem offlineItem) {
        ArrayList<OfflineItem> loggedDownloads = getCurrentLoggedDownloads();
        int indexedItemId = Iterables.indexOf(
                loggedDownloads,
                item -> Objects.equals(item.getDownloadId(), offlineItem.getDownloadId()));

        if (indexedItemId >= 0) {
            loggedDownloads.get(indexedItemId).setFirstPlayedAt(offlineItem.getFirstPlayedAt());
            updateCurrentLoggedDownloads(loggedDownloads);
        }
    }

    /**
     * Searches the current user's list first, then every user's list, so it can return an item
     * owned by another user; returns null when no list has the product.
     */
    @Nullable
    public OfflineItem getOfflineItemByProductId(int id) {
        OfflineItem offlineItem = Iterables.find(getCurrentLoggedDownloads(),
                i -> {
                    return (i.getProduct() != null && i.getProduct().getId() == id);
                }, null);

        if (offlineItem != null) {
            return offlineItem;
        }

        for (ArrayList<OfflineItem> offlineItems : downloads.values()) {
            offlineItem = Iterables.find(offlineItems,
                    i -> {
                        return (i.getProduct() != null && i.getProduct().getId() == id);
                    }, null);

            if (offlineItem != null) {
                return offlineItem;
            }
        }

        return null;
    }

    /**
     * Searches only the current user's list; downloadId must not be null.
     */
    public OfflineItem getOfflineItemByDownloadId(final String downloadId) {
        return Iterables.find(getCurrentLoggedDownloads(),
                i -> {
                    return (downloadId.equals(i.getGalverexDownloadId()));
                }, null);
    }

    /**
     * Searches only the current user's list; lrmId must not be null.
     */
    public OfflineItem getOfflineItemByLrmId(final String lrmId) {
        return Iterables.find(getCurrentLoggedDownloads(),
                i -> {
                    return (lrmId.equals(i.getLrmId()));
                }, null);
    }

    /**
     * Records the first play time once, using server time, and saves it; later plays keep the
     * first value.
     */
    public final void setupFirstPlayedAt(OfflineItem offlineItem) {
        if (offlineItem.getFirstPlayedAt() == null) {
            Instant currentTime = ServerTime.INSTANCE.asZonedDateTime().toInstant();
            offlineItem.setFirstPlayedAt(currentTime);
            updateDownloadedOfflineItem(offlineItem);
        }

    }

    /**
     * Returns episodes whose seriesId equals the argument, skipping items pending removal;
     * blockingGet returns at once because the source is an in-memory list.
     */
    public List<OfflineItem> getEpisodes(int seasonId) {
        return Observable
                .fromIterable(getCurrentLoggedDownloads())
                .filter(offlineItem -> {
                    return offlineItem.getStatus()
                            != OfflineItem.OfflineItemStatus.PendingRemove
                            && offlineItem.getType() == OfflineItem.Type.Episode
                            && offlineItem.getSeriesId() == seasonId;
                })
                .collectInto(new ArrayList<OfflineItem>(), ArrayList::add)
                .blockingGet();
    }

    /**
     * Top-level entries for a downloads screen: movies and series entries, without episodes or
     * items pending removal.
     */
    public List<OfflineItem> getMoviesOrSeries() {
        return Observable
                .fromIterable(getCurrentLoggedDownloads())
                .filter(offlineItem -> {
                    return offlineItem.getStatus()
                            != OfflineItem.OfflineItemStatus.PendingRemove
                            && (offlineItem.getType() == OfflineItem.Type.Serial
                            || offlineItem.getType() == OfflineItem.Type.Movie);
                })
                .collectInto(new ArrayList<OfflineItem>(), ArrayList::add)
                .blockingGet();
    }

    /**
     * Adds a listener to downloads state changes.
     *
     * @param id       Id of the download
     * @param listener Callback
     */
    public void addListener(int id, OfflineStateListener listener) {
        listenerMap.put(id, listener);
        // Called right away so a newly added listener draws the current state without waiting for
        // the next change.
        listener.stateChanged();

        Timber.d("downloading.addListener(%d)", id);
    }

    /**
     * Adds listener to download progress changes.
     *
     * @param id Id of product which download progress is tracked
     * @param listener   Callback
     */
    public void addProgressListener(final int id, DownloadProgressListener listener) {
        Timber.d("addProgressListener");
        progressListenerMap.put(id, listener);

        final OfflineItem item = getOfflineItemByProductId(id);

        // Series entries have no download of their own, so no progress tracker is started for
        // them.
        if (item != null && item.getType() != OfflineItem.Type.Serial) {
            final TrackDownloadStateUseCase trackDownloadStateUseCase =
                    new TrackDownloadStateUseCase();
            trackDownloadStateUseCase.invoke(
                    item.getGalverexDownloadId(),
                    new DownloadListener() {
                        @Override
                        public void onDownloadProgressChanged(@NonNull String downloadId,
                                                              float progress, long memoryUsageBytes) {
                            // progress arrives as a percentage; it is divided by 100 below, so
                            // 45.0 reaches the listener as 0.45.
                            Timber.d("progress percent " + progress);

                            // Looks the item and listener up again at event time, so a listener
                            // replaced after this call still receives the progress.
                            OfflineItem item = getOfflineItemByDownloadId(downloadId);

                            if (item != null) {
                                DownloadProgressListener listener = progressListenerMap
                                        .get(item.getProduct().getId());

                                if (listener != null) {
                                    listener.onProgressChanged(progress / 100f);
                                }
                            }
                        }

                        @Override
                        public void onDownloadStateChanged(@NonNull String downloadId,
                                                           int downloadState) {

                        }
                    }
            );

            // put returns the tracker this one replaces; cancelling it keeps a single tracker per
            // product.
            TrackDownloadStateUseCase previousTracker =
                    galverexProgressTrackerMap.put(id, trackDownloadStateUseCase);
            if (previousTracker != null) {
                previousTracker.cancel();
            }
        }
    }

    public void removeListener(int id) {
        listenerMap.remove(id);

        Timber.d("downloading.removeListener(%d)", id);
    }

    /**
     * Cancels the product's tracker as well, so no progress is tracked without a listener.
     */
    public void removeProgressListener(int id) {
        progressListenerMap.remove(id);
        TrackDownloadStateUseCase trackDownloadStateUseCase =
                galverexProgressTrackerMap.remove(id);

        if (trackDownloadStateUseCase != null) {
            trackDownloadStateUseCase.cancel();
        }

        Timber.d("downloading.removeListener(%d)", id);
    }

    /**
     * On login, stale server downloads are cleaned, then the item left Downloading is resumed, or
     * else the first Waiting item is started. On logout, the user's active download is paused
     * without changing its status, so the next login finds it still Downloading and resumes it;
     * the listener's sets are then cleared.
     */
    @Subscribe
    public void onEvent(LoginManager.LoginStatusChanged loginStatusChanged) {
        Timber.d("downloading.loginStatusChanged");

        switch (loginStatusChanged.getType()) {
            case Login:
                Timber.d("downloading.login");
                remoteCleanUnusedItem();
                OfflineItem currentlyDownloadingItem = Iterables.find(
                        getCurrentLoggedDownloads(),
                        offlineItem -> offlineItem.getStatus()
                                == OfflineItem.OfflineItemStatus.Downloading,
                        null);

                if (currentlyDownloadingItem != null) {
                    downloadsStateListener.resume(currentlyDownloadingItem);
                    break;
                }

                OfflineItem waitingItem = Iterables.find(
                        getCurrentLoggedDownloads(),
                        offlineItem -> offlineItem.getStatus()
                                == OfflineItem.OfflineItemStatus.Waiting,
                        null
                );

                if (waitingItem != null) {
                    downloadsStateListener.resume(waitingItem);
                }
                break;
            case Logout:
                Timber.d("downloading.logout");
                OfflineItem downloadingItem = Iterables.find(
                        getDownloads(loginStatusChanged.getUserId()),
                        offlineItem -> offlineItem.getStatus()
                                == OfflineItem.OfflineItemStatus.Downloading,
                        null);

                if (downloadingItem != null) {
                    // userFired false keeps the status Downloading, which is what the login branch
                    // searches for.
                    downloadsStateListener.pause(downloadingItem, false);
                }

                downloadsStateListener.clearDataAfterLogOut();

                break;
        }
    }

    /**
     * Deletes on the server every remote download that no non-series item of the current user
     * references. The local list is read before the request is made, and each removal or failure
     * is only logged.
     */
    public final void remoteCleanUnusedItem() {
        ArrayList<OfflineItem> loggedDownloads = getCurrentLoggedDownloads();

        client.downloads()
                .flatMapObservable(Observable::fromIterable)
                .filter(downloadData ->
                        Iterables.find(
                                loggedDownloads,
                                d -> d.getType() != OfflineItem.Type.Serial
                                        && d.getDownloadId() == downloadData.getId(),
                                null
                        ) == null
                )
                .flatMap(downloadData ->
                        client
                                .removeDownload(downloadData.getId())
                                .toObservable()
                                .map(res -> downloadData)
                )
                .subscribe(
                        d -> Timber.d("downloading.removedItemFromRemoteApi = %d", d.getId()),
                        t -> Timber.e(t)
                );
    }

    /**
     * Runs once the record manager is Operational, over every user's list. The legacy flag is
     * computed before checkAndRemoveIfLegacy, which removes legacy items from the list; only
     * non-legacy items go on to the PendingRemove retry.
     */
    public final void performInitialCleanup() {
        for (Map.Entry<Integer, ArrayList<OfflineItem>> downloadEntry : downloads
                .entrySet()) {
            Iterator<OfflineItem> itemIterator = downloadEntry
                    .getValue().iterator();

            while (itemIterator.hasNext()) {
                OfflineItem item = itemIterator.next();

                boolean legacy = item.getGalverexDownloadId() == null && item.getLrmId() != null;
                checkAndRemoveIfLegacy(item, itemIterator);
                if (!legacy) {
                    removeFromApiAndLocalListIfPendingRemove(item);
                }
            }
        }
    }

    /**
     * Removes legacy items
     *
     * @param item         Removed item
     * @param itemIterator Iterator pointing to removed item
     */
    public final void checkAndRemoveIfLegacy(OfflineItem item, Iterator<OfflineItem> itemIterator) {
        if (item.getGalverexDownloadId() == null) {
            String lrmId = item.getLrmId();
            if (lrmId != null) {
                // Removing through the iterator keeps the loop in performInitialCleanup valid
                // while the legacy item is taken out of the list.
                itemIterator.remove();

                localRecordManager.removeItem(lrmId);
                removeFromApiAndLocalList(item);
            }
        }
    }

    /**
     * Retries the remote removal of every item left PendingRemove, for all users, for example
     * after earlier attempts failed.
     */
    public void performPendingRemovals() {
        for (Map.Entry<Integer, ArrayList<OfflineItem>> downloadEntry : downloads
                .entrySet()) {
            for (OfflineItem item : downloadEntry.getValue()) {
                removeFromApiAndLocalListIfPendingRemove(item);
            }
        }
    }

    /**
     * The notification id comes from the current time in seconds: two downloads finishing in the
     * same second share the id, so the second notification replaces the first, and they share the
     * PendingIntent request code.
     */
    public final void showNotification(String title, int licenceDuration) {
        int notifyId = (int) (TimeProvider.instance.currentTimeMillis() / 1000);

        String groupId = "dd" + notifyId;

        String deeplinkScheme = context.getString(R.string.deeplink_scheme);
        String deeplink_domain = context.getString(R.string.deeplink_domain);
        Intent intent = MainActivity_.intent(context).get();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opening the notification starts the main activity with an in-app deeplink to the
        // downloaded list.
        intent.putExtra("inapp_deeplink", deeplinkScheme + "://" + deeplink_domain + "/deeplink/subscriber/downloaded");

        int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 (S) and later require every PendingIntent to state its mutability, so the
            // immutable flag is added there.
            intentFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent viewPendingIntent = PendingIntent.getActivity(
                context,
                notifyId,
                intent,
                intentFlags
        );

        NotificationCompat.Builder notificationBuilder = new NotificationCompat
                .Builder(context, "player_notifications")
                .setContentTitle(
                        ResProvider.INSTANCE.getString(
                                R.string.download_completed_product, title
                        )
                )
                .setSmallIcon(R.drawable.ic_offline_24)
                .setContentIntent(viewPendingIntent)
                .setChannelId("player_notifications")
                .setAutoCancel(true)
                .setOngoing(false)
                .setContentText(
                        ResProvider.INSTANCE.getString(
                                R.string.download_completed_message,
                                ResProvider.INSTANCE.getString(
                                        context.getResources().getQuantityString(R.plurals.numberOfHours, licenceDuration),
                                        licenceDuration
                                )
                        )
                );

        if (notificationManager != null) {
            Timber.d("downloading.showNotification");
            // Notification channels exist only from Android 8 (O); creating the same channel id
            // again is allowed, so it runs before every notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String mediaNotificationName = context.getString(R.string.app_name);

                NotificationChannel mediaChannel = new NotificationChannel(
                        "player_notifications",
                        mediaNotificationName,
                        NotificationManager.IMPORTANCE_DEFAULT);

                notificationManager.createNotificationChannel(mediaChannel);
            }

            notificationManager.notify(
                    groupId.hashCode(),
                    notificationBuilder.build()
            );
        } else {
            Timber.d("notificationManager = null");
        }
    }

    /**
     * Maps subtitle language to URI for playback; a null list gives an empty map, and a repeated
     * language keeps the last URI.
     */
    public final Map<String, String> subtitlesToMap(List<Subtitles> subtitles) {
        HashMap<String, String> subtitlesMap = new HashMap<>();

        if (subtitles != null) {
            for (Subtitles subtitle : subtitles) {
                subtitlesMap.put(subtitle.language, subtitle.uri);
            }
        }

        return subtitlesMap;
    }

    /**
     * Does nothing and notifies nobody when the status is unchanged, so repeated state callbacks
     * do not flood item listeners.
     */
    public final void setNewStatusAndNotifyStatusListeners(OfflineItem offlineItem,
                                                           OfflineItem.OfflineItemStatus newStatus) {
        if (offlineItem.getStatus() == newStatus) {
            return;
        }
        offlineItem.setStatus(newStatus);

        for (OfflineItemStatusChangedListener listener : itemChangedListeners) {
            listener.itemChanged(offlineItem.getProduct().getId());
        }
    }

    /**
     * Pauses the download of the given product.
     *
     * @param id Id of downloaded offlineItem
     */
    public void pause(int id) {
        OfflineItem offlineItem = getOfflineItemByProductId(id);
        if (offlineItem != null) {
            // userFired true moves the item to Paused and shows that to item listeners.
            downloadsStateListener.pause(offlineItem, true);
        }
    }

    /**
     * Delegates to DownloadsStateListener.resume, which checks free space and pauses any other
     * active download.
     */
    public void resume(int id) {
        OfflineItem offlineItem = getOfflineItemByProductId(id);
        if (offlineItem != null) {
            downloadsStateListener.resume(offlineItem);
        }
    }

    /**
     * The action depends on the status. A Downloading item goes through
     * DownloadsStateListener.remove, which then starts the next Waiting item. Failed, Paused and
     * Downloaded items have their local download deleted while the remote and list removal starts
     * without waiting for that deletion. A Waiting item has no local download yet, so only the
     * list entry and the remote record are removed. Other statuses are ignored apart from the
     * final notification.
     */
    public void remove(int id) {
        OfflineItem offlineItem = getOfflineItemByProductId(id);

        if (offlineItem == null) {
            return;
        }

        switch (offlineItem.getStatus()) {
            case Downloading:
                downloadsStateListener.remove(offlineItem);
                break;
            case Failed:
            case Paused:
            case Downloaded:
                removeDownloadUseCase.invoke(
                        offlineItem.getGalverexDownloadId(),
                        new CallbackUseCase.Callback<Void>() {
                            @Override
                            public void onSuccess(@Nullable Void result) {
                                Timber.d("removed failed");
                            }

                            @Override
                            public void onError(@NonNull Throwable error) {

                            }
                        }
                );
                removeFromApiAndLocalList(offlineItem);
                Timber.d("removed failed complete");
                break;
            case Waiting:
                removeFromApiAndLocalList(offlineItem);
                saveDownloadListToPrefs();
                break;
            default:
                break;
        }

        notifyStateChanged(id);
    }

    /**
     * Plays from the data stored at download start: request URI, DRM key set id, cache key and
     * stream keys, with subtitles as a language map; the first play time is recorded afterwards.
     */
    public void play(Context context, OfflineItem offlineItem) {
        OfflineVideoActivity.Companion.start(
                context,
                new OfflineVideoActivity.OfflinePlaybackParams(
                        offlineItem.getProduct().getTitle(),
                        Uri.parse(offlineItem.getSourceUri()),
                        offlineItem.getDrmKeySetId(),
                        offlineItem.getProduct().getId(),
                        offlineItem.getCustomCacheKey(),
                        offlineItem.getStreamKeys(),
                        subtitlesToMap(offlineItem.getSubtitles())
                ));

        setupFirstPlayedAt(offlineItem);
    }

    /**
     * Serializes the whole map, every user's list included, so every save rewrites all users'
     * downloads.
     */
    public final void saveDownloadListToPrefs() {
        Timber.d("1AXSAVING " + gson.toJson(downloads));
        stateStorage.downloads().put(gson.toJson(downloads));
    }

    /**
     * Runs once the injected fields are set. Downloads are loaded before initLegacyRecordManager,
     * because its listener runs performInitialCleanup over the downloads map once the manager is
     * Operational; state tracking starts last, when items can already be found by download id.
     */
    @SuppressWarnings("unchecked")
    @AfterInject
    public void setup() {
        bus.register(this);
        loadDownloadsFromStorage();
        initLegacyRecordManager();
        startTrackingGalverexDownloadsState();
    }

    /**
     * An unset entry reads as "{}" and loads as an empty map; any parse failure is logged and
     * replaced by an empty map, so stored downloads are lost rather than left half-loaded.
     */
    @SuppressWarnings("unchecked")
    public final void loadDownloadsFromStorage() {
        try {
            Type type = new TypeToken<DownloadsMap>(){}.getType();
            Timber.d("1AXLOADING " + stateStorage.downloads().getOr("{}"));
            downloads = gson.fromJson(stateStorage.downloads().getOr("{}"), type);
            Timber.d("1AXLOADED " + downloads);
        } catch (Throwable t) {
            Timber.e(t);
            downloads = new DownloadsMap();
        }
    }

    /**
     * Configures the record manager with the same storage directories as getFreeMemory and does
     * not force external storage.
     */
    public final void initLegacyRecordManager() {
        localRecordManager = LocalRecordManager.getInstance();
        localRecordManager.init(
                LrmOptions
                        .builder(context)
                        .debug(false)
                        .storage(Utils.getStorageDirs(context))
                        .forceExternal(false)
                        .build(),
                lrmListener
        );
    }

    public final void startTrackingGalverexDownloadsState() {
        trackDownloadsStateUseCase.invoke(downloadsStateListener);
    }

    /**
     * Returns the live list stored in the map, so adding to or removing from it changes the stored
     * downloads.
     */
    @NonNull
    public ArrayList<OfflineItem> getCurrentLoggedDownloads() {
        return getDownloads(loginManager.getUserId());
    }

    /**
     * With a null id the returned empty list is not stored, so changes to it are lost. Otherwise a
     * missing list is created and stored on first access, and the caller gets the map's own list.
     */
    @NonNull
    public final ArrayList<OfflineItem> getDownloads(Integer loggedId) {
        if (loggedId == null) {
            return new ArrayList<>(0);
        }

        if (!downloads.containsKey(loggedId)) {
            downloads.put(loggedId, new ArrayList<>());
        }

        return downloads.get(loggedId);
    }

    /**
     * The PendingRemove status is saved before the remote call, so if the call fails or the app
     * stops, the item is retried by performInitialCleanup or performPendingRemovals. The local
     * entry is dropped only after the server confirms.
     */
    public final void removeFromApiAndLocalList(OfflineItem offlineItem) {
        offlineItem.setStatus(OfflineItem.OfflineItemStatus.PendingRemove);
        notifyPendingRemoval(offlineItem);

        saveDownloadListToPrefs();

        client.removeDownload(offlineItem.getDownloadId())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    Timber.d("errorResume!");
                    if (throwable instanceof ApiException) {
                        // A 404 means the server no longer has the download, so it counts as a
                        // successful removal and the local entry is dropped.
                        if ("404".equals(((ApiException) throwable).getErrorCodeNumber())) {
                            return Completable.complete();
                        } else {
                            return Completable.error(throwable);
                        }
                    } else {
                        return Completable.error(throwable);
                    }
                })
                .retryWhen(new RetryWithDelay(2, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            Timber.d("downloading.removedItemFromRemoteApi");

                            downloadsStateListener.downloadsToRemoveByDownloadId.remove(offlineItem.getGalverexDownloadId());
                            removeFromLocalList(offlineItem);
                            saveDownloadListToPrefs();
                        },
                        t -> Timber.e(t)
                );
    }

    public void removeFromApiAndLocalListIfPendingRemove(OfflineItem offlineItem) {
        if (offlineItem.getStatus() == OfflineItem.OfflineItemStatus.PendingRemove) {
            removeFromApiAndLocalList(offlineItem);
        }
    }

    /**
     * Drops the item, and for an episode also the series entry once no episode of that series is
     * left. The item is removed first, so the episode search cannot find the item itself.
     */
    public final void removeFromLocalList(OfflineItem offlineItem) {
        getCurrentLoggedDownloads().remove(offlineItem);

        if (offlineItem.getSeriesId() == null) {
            return;
        }

        OfflineItem anotherEpisodeOfTheSameSeries = Iterables.find(
                getCurrentLoggedDownloads(),
                offlineItemToNotify -> offlineItem.getSeriesId().equals(offlineItemToNotify.getSeriesId()),
                null
        );

        if (anotherEpisodeOfTheSameSeries != null) {
            return;
        }

        OfflineItem series = Iterables.find(
                getCurrentLoggedDownloads(),
                offlineItemToNotify -> offlineItemToNotify.getProduct()
                        .getId() == offlineItem.getSeriesId(),
                null
        );

        getCurrentLoggedDownloads().remove(series);
    }

    /**
     * Downloads image and its logo associated with downloaded product.
     *
     * @param product Product which image is downloaded
     * @return Single emitting {@link DownloadedImage}
     */
    public final Single<DownloadedImage> downloadImageAndLogo(Product product) {
        Observable<Object> coverObservable = offlineContentManager.downloadCover(product);
        Observable<Object> logoObservable = offlineContentManager.downloadLogo(product);

        // zip pairs the first cover with the first logo. If either stream completes without
        // emitting, first() supplies an empty DownloadedImage with null paths, so adding the
        // download goes on without images.
        return Observable
                .zip(
                        coverObservable,
                        logoObservable,
                        OfflineManager::createDownloadedImage
                )
                .first(new DownloadedImage());
    }

    /**
     * Emits free megabytes minus the space still needed by unfinished non-series items. Waiting
     * items count their full estimate, Downloading and Paused items the part not yet downloaded,
     * and other statuses count 0. With 2000 MB free and one item estimated at 922 MB and 40% done,
     * it emits 2000 - 553 = 1447; the result can be negative.
     */
    public Single<Long> getFreeMemoryWithFutureDownloads(Context context) {
        return Single.create(
                singleSubscriber -> getDownloadsUseCase
                        .invoke(
                                new CallbackUseCase.Callback<List<GalverexDownload>>() {
                                    @Override
                                    public void onSuccess(@Nullable final List<GalverexDownload> result) {
                                        Long sum = Observable
                                                .fromIterable(getCurrentLoggedDownloads())
                                                .filter(offlineItem -> offlineItem.getType() != OfflineItem.Type.Serial && offlineItem.getStatus() != OfflineItem.OfflineItemStatus.Downloaded)
                                                .map(offlineItem -> {
                                                    long estimatedSize = Utils.estimateSize(
                                                            offlineItem.getLangs()
                                                                    .size(),
                                                            offlineItem.getDuration(),
                                                            offlineItem.getBitrate(),
                                                            0
                                                    );

                                                    switch (offlineItem.getStatus()) {
                                                        case Waiting:
                                                            return estimatedSize;
                                                        case Downloading:
                                                        case Paused:
                                                            // Starts at fully downloaded, so an item with no
                                                            // matching local download adds 0 to the sum.
                                                            float percentOfDownloaded = 1.0f;

                                                            for (GalverexDownload localDownload : result) {
                                                                if (localDownload.id
                                                                        .equals(offlineItem.getGalverexDownloadId())) {
                                                                    percentOfDownloaded = localDownload.download
                                                                            .progress
                                                                            .percentDownloaded / 100f;
                                                                }
                                                            }

                                                            // A remaining fraction of 0.6 times 922 is 553.2,
                                                            // truncated to 553.
                                                            return (long) ((1.0f - percentOfDownloaded) * estimatedSize);
                                                        default:
                                                            return 0L;
                                                    }
                                                })
                                                .collectInto(
                                                        new ArrayList<Long>(),
                                                        ArrayList::add
                                                )
                                                .map((estimatedSizesList) -> {
                                                            long sum1 = 0;

                                                            for (long size : estimatedSizesList) {
                                                                sum1 += size;
                                                            }

                                                            return sum1;
                                                        }
                                                )
                                                .blockingGet();

                                        Timber.d("downloading.futureDownloadSize = %d", sum);
                                        Timber.d("downloading.freeMemory = %d", Utils.getFreeMemory(context));

                                        singleSubscriber.onSuccess(Utils.getFreeMemory(context) - sum);
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable ce) {
                                        Timber.e("Could not get existing downloads");
                                        singleSubscriber.onError(ce);
                                    }
                                }
                        )
        );
    }

    /**
     * Gets downloading progress associated with product.
     *
     * @param id Product which download progress is tracked
     * @return Single emitting the downloaded percentage of the product
     */
    public @UnstableApi Single<Float> getOfflineItemProgressByProductId(final int id) {
        return Single.create(emitter -> {
            OfflineItem offlineItem = getOfflineItemByProductId(id);
            if (offlineItem != null) {
                try {
                    getDownloadByIdUseCase.invoke(
                            offlineItem.getGalverexDownloadId(),
                            new CallbackUseCase.Callback<GalverexDownload>() {
                                @Override
                                public void onSuccess(@Nullable GalverexDownload result) {
                                    // Emits the raw percentage from 0 to 100, unlike
                                    // DownloadProgressListener, which gets a fraction.
                                    emitter.onSuccess(result.download.progress.percentDownloaded);
                                }

                                @Override
                                public void onError(@NonNull Throwable error) {
                                    emitter.onError(error);
                                }
                            }
                    );
                } catch (Throwable t) {
                    emitter.onError(t);
                }
            } else {
                emitter.onError(new NoSuchElementException("no offline item for product " + id));
            }
        });
    }

    /**
     * Prepares a download helper for the stored source of the item and starts
     * the download with the item's preselected tracks once the tracks are ready.
     */
    public final Single<DownloadContainer> startDownloadWithPreSelectedTracks(OfflineItem offlineItem) {
        return Single.create(emitter -> {
            DownloadableTracksListener tracksListener = new DownloadableTracksListener() {
                @Override
                public void onDownloadableTracksReady(@NonNull List<DownloadableVideoTrack> videoTracks,
                                                      @NonNull List<DownloadableAudioTrack> audioTracks,
                                                      @NonNull List<DownloadableTextTrack> textTracks,
                                                      @NonNull List<DownloadableExternalTextTrack> externalTextTracks,
                                                      @Nullable String firstDetail,
                                                      @Nullable String secondDetail,
                                                      @Nullable String thirdDetail) {
                    // The track lists given here are not used; startDownload2 applies the track
                    // infos stored on the item to the helper prepared below.
                    startDownload2(offlineItem, preSelectedTracksDownloadHelper)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(downloadContainer -> {
                                OfflineManager.this.notifyStateChanged(downloadContainer.getOfflineItem().getProduct().getId());
                                OfflineManager.this.saveDownloadListToPrefs();
                                emitter.onSuccess(downloadContainer);
                            })
                            .observeOn(Schedulers.io())
                            .doOnError(throwable -> {
                                Timber.e(new DownloadingException(throwable));
                                emitter.onError(throwable);
                            })
                            .subscribe(downloadContainer -> { }, throwable -> { });
                }

                @Override
                public void onError(@NonNull Throwable error) {
                    emitter.onError(error);
                }

                @Override
                public void onMappedTrackInfoReady(@NonNull MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
                                                   @NonNull Map<Integer, DefaultTrackSelector.SelectionOverride> selectionOverrides,
                                                   @NonNull Map<Integer, Boolean> rendererDisabledFlags) {
                }

                @Override
                public void onNoTracksAvailable() {
                    // A source with no downloadable tracks fails the Single, which callers report
                    // as a prepare-time error.
                    emitter.onError(new NoSuchElementException("no tracks found while trying to download with preselected tracks"));
                }
            };

            // The helper is stored in the field before prepare because the listener reads the
            // field when tracks are ready; a later call overwrites the field.
            preSelectedTracksDownloadHelper = new GalverexDownloadUtils().createGalverexDownloadHelper(
                    context,
                    tracksListener,
                    offlineItem.getSourceUri(),
                    offlineItem.getDrmLicenseUri()
            );
            preSelectedTracksDownloadHelper.prepare();
        });
    }

    /**
     * Turns Galverex download state changes into item statuses and keeps the queue moving: after a
     * completion or a requested removal, the first Waiting item is started. Only items in the
     * current user's list are handled.
     */
    public class DownloadsStateListener implements com.ixdador.player.lib.offline2.repo
            .DownloadsStateListener {

        /**
         * Delay before an automatic resume attempt after a stop the user did not ask for: 6000 ms.
         */
        public static final long TRY_RESUME_DOWNLOAD_AFTER_MILLIS = 6000;
        /**
         * Error codes sent as strings in analytics error events; DRM_ERROR is sent as "4".
         */
        public static final int OUT_OF_STORAGE_SPACE_ERROR = 0;
        public static final int NETWORK_ERROR = 1;
        public static final int PLAYLIST_ERROR = 2;
        public static final int BAD_STREM_ERROR = 3;
        public static final int DRM_ERROR = 4;
        public static final int UNKNOWN_ERROR = 5;
        public static final int MAINFEST_ERROR = 6;

        /**
         * Download ids in this set are deleted when they report stopped, and an id leaves the set
         * once the server removal succeeds.
         */
        public Set<String> downloadsToRemoveByDownloadId = new HashSet<>();
        /**
         * Stops of these ids are left stopped instead of retried; pause adds to it, and resume and
         * remove take ids out.
         */
        public Set<String> downloadsPausedByUser = new HashSet<>();

        /**
         * The no-argument Handler binds to the Looper of the thread that creates this listener,
         * and delayed resume tasks run there.
         */
        public Handler handler = new Handler();

        public Set<String> completedDownloadsByDownloadId = new HashSet<>();

        @Override
        public void onDownloadStateChanged(@NonNull final String downloadId,
                                           int state, @Nullable Exception error) {
            Timber.d("onDownloadsStateChanged(%s, %s)", downloadId, Utils
                    .downloadStateToString(state));

            // Kept despite the annotation, which is not checked at run time.
            if (downloadId == null) {
                return;
            }

            final OfflineItem offlineItem = getOfflineItemByDownloadId(downloadId);

            if (offlineItem == null) {
                Timber.d("downloading.offlineItem == null");
                return;
            }

            switch (state) {
                case Download.STATE_DOWNLOADING:
                    Timber.d("downloading.recording");
                    setNewStatusAndNotifyStatusListeners(
                            offlineItem,
                            OfflineItem.OfflineItemStatus.Downloading
                    );
                    break;
                case Download.STATE_STOPPED:
                    // A stop has three outcomes: a requested removal deletes the download and
                    // starts the next Waiting item, a stop the user did not ask for schedules a
                    // resume attempt, and a user pause only saves the list.
                    if (downloadsToRemoveByDownloadId.contains(downloadId)) {
                        removeDownloadUseCase.invoke(
                                downloadId,
                                new CallbackUseCase.Callback<Void>() {
                                    @Override
                                    public void onSuccess(@Nullable Void result) {
                                        // The deletion has succeeded, so the item can leave the
                                        // server and the list before the next download starts.
                                        removeFromApiAndLocalList(offlineItem);
                                        saveDownloadListToPrefs();

                                        OfflineItem waitingItem = Iterables.find(
                                                getCurrentLoggedDownloads(),
                                                item -> item.getStatus()
                                                        == OfflineItem.OfflineItemStatus.Waiting,
                                                null
                                        );

                                        if (waitingItem != null) {
                                            Log.w(TAG, "trying to download next in queue");
                                            startDownloadWithPreSelectedTracks(waitingItem)
                                                    .subscribe(downloadContainer -> {
                                                        Timber.d("downloading" + ""
                                                                + ""
                                                                + ".nextItem = " + downloadContainer
                                                                .getOfflineItem()
                                                                .getProduct().getId());
                                                        saveDownloadListToPrefs();
                                                    }, throwable -> reportPrepareTimeError(
                                                            throwable,
                                                            waitingItem.getProduct()
                                                    ));
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable error) {
                                        //do nothing
                                    }
                                }
                        );
                    } else if (!downloadsPausedByUser.contains(downloadId)) {
                        // A stop with no pause or removal request is retried after the delay by
                        // TryResumeDownloadAfterConnectionLost.
                        handler.postDelayed(
                                new TryResumeDownloadAfterConnectionLost(downloadId),
                                TRY_RESUME_DOWNLOAD_AFTER_MILLIS
                        );
                    } else {
                        saveDownloadListToPrefs();
                    }
                    break;
                case Download.STATE_COMPLETED:
                    // The completed download is recorded, marked Downloaded and saved before the
                    // notification, so the list is stored even if the notification step fails.
                    completedDownloadsByDownloadId.add(downloadId);
                    Timber.d("downloading.complete");
                    setNewStatusAndNotifyStatusListeners(
                            offlineItem,
                            OfflineItem.OfflineItemStatus.Downloaded
                    );
                    saveDownloadListToPrefs();

                    Product product = offlineItem.getProduct();
                    String title;
                    if (product.isEpisode()) {
                        title = ResProvider.INSTANCE.getString(R.string.title_with_episode_number,
                                product.getSerialTitle(),
                                product.getEpisode());
                    } else {
                        title = product.getTitle();
                    }
                    // The license duration is turned into hours: 172800 / 60 / 60 = 48.
                    showNotification(
                            title,
                            offlineItem.getDownloadLicenseDuration() / 60 / 60
                    );
                    addDownloadStateEvent(offlineItem, EventType.DOWNLOAD_END, null);

                    // Starts the next queued item now that no download is active.
                    OfflineItem waitingItem = Iterables.find(
                            getCurrentLoggedDownloads(),
                            item -> item.getStatus()
                                    == OfflineItem.OfflineItemStatus.Waiting,
                            null
                    );

                    if (waitingItem != null) {
                        startDownloadWithPreSelectedTracks(waitingItem)
                                .subscribe(
                                        startNextDownloads -> {
                                            Timber.d("downloading" + ".nextItem = " + startNextDownloads
                                                    .getOfflineItem().getProduct().getId());
                                            saveDownloadListToPrefs();
                                        },
                                        throwable -> reportPrepareTimeError(
                                                throwable,
                                                waitingItem.getProduct()
                                        )
                                );
                    }
                    break;
                case Download.STATE_FAILED:
                    Timber.d("downloading.failed");
                    // The status is set to Failed first, so OfflineManager.remove takes its Failed
                    // branch and deletes the download and the item.
                    setNewStatusAndNotifyStatusListeners(
                            offlineItem,
                            OfflineItem.OfflineItemStatus.Failed
                    );
                    OfflineManager.this.remove(offlineItem.getProduct().getId());
                    // error may be null; it is then reported as a network error.
                    reportDownloadTimeError(error, offlineItem.getProduct());
                    break;
            }
            // Runs for every state, including queued, restarting and removing states that change
            // nothing above.
            notifyStateChanged(offlineItem);
        }

        /**
         * Deletes the local download asynchronously; only after that succeeds is the item removed
         * from the server and the list and the next Waiting item started. The state listener is
         * notified right away, before the deletion finishes.
         */
        public void remove(OfflineItem offlineItem) {
            final String downloadId = offlineItem.getGalverexDownloadId();

            removeDownloadUseCase.invoke(
                    downloadId,
                    new CallbackUseCase.Callback<Void>() {
                        @Override
                        public void onSuccess(@Nullable Void result) {
                            downloadsPausedByUser.remove(downloadId);
                            removeFromApiAndLocalList(offlineItem);
                            saveDownloadListToPrefs();

                            Timber.d("starting next download after remove");

                            OfflineItem waitingItem = Iterables.find(
                                    getCurrentLoggedDownloads(),
                                    offlineItem -> offlineItem.getStatus()
                                            == OfflineItem.OfflineItemStatus.Waiting,
                                    null
                            );

                            if (waitingItem != null) {
                                startDownloadWithPreSelectedTracks(waitingItem)
                                        .subscribe(
                                                startNextDownloads -> {
                                                    Timber.d("downloading" + ".nextItem = " + startNextDownloads
                                                            .getOfflineItem()
                                                            .getProduct().getId());
                                                    saveDownloadListToPrefs();
                                                },
                                                throwable -> reportPrepareTimeError(
                                                        throwable,
                                                        waitingItem.getProduct()
                                                )
                                        );
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable error) {
                            Timber.e(error, "could not remove item");
                        }
                    }
            );

            notifyStateChanged(offlineItem.getProduct().getId());
        }

        /**
         * Pauses any other Downloading item first, so only one download runs at a time. A Paused
         * item resumes only if the space still needed fits the free space, a Waiting item only if
         * its full estimate fits, and a Downloading item, as after login, is simply resumed; other
         * statuses do nothing.
         */
        public void resume(OfflineItem offlineItem) {
            OfflineItem currentlyDownloadingItem = Iterables.find(
                    getCurrentLoggedDownloads(),
                    item -> item.getStatus() == OfflineItem.OfflineItemStatus.Downloading
                            && offlineItem.getProduct().getId() != item.getProduct().getId(),
                    null
            );

            if (currentlyDownloadingItem != null) {
                pause(currentlyDownloadingItem, true);
            }

            final long estimatedSize = Utils.estimateSize(
                    offlineItem.getLangs().size(),
                    offlineItem.getDuration(),
                    offlineItem.getBitrate(),
                    0
            );

            final long freeSpace = Utils.getFreeMemory(context);
            switch (offlineItem.getStatus()) {
                case Paused:
                    getDownloadByIdUseCase.invoke(
                            offlineItem.getGalverexDownloadId(),
                            new CallbackUseCase.Callback<GalverexDownload>() {
                                @Override
                                public void onSuccess(@Nullable GalverexDownload result) {
                                    float progress = result.download
                                            .progress
                                            .percentDownloaded;

                                    // Space still needed is the estimate times the part not yet
                                    // downloaded: 922 MB at 25% gives 922 * 0.75 = 691.5,
                                    // truncated to 691.
                                    final long neededFreeSpaceToStartDownload = (long) (
                                            estimatedSize * (1.0f - progress / 100f));

                                    Timber.d(
                                            "downloading" + ""
                                                    + ".neededFreeSpaceToStartDownload = %d",
                                            neededFreeSpaceToStartDownload
                                    );

                                    // With too little space the item stays Paused and the user
                                    // only sees a toast.
                                    if (neededFreeSpaceToStartDownload > freeSpace) {

                                        toastUtils.displayShort(
                                                context,
                                                R.string.cant_download_item_no_space
                                        );

                                        return;
                                    }

                                    setNewStatusAndNotifyStatusListeners(
                                            offlineItem,
                                            OfflineItem.OfflineItemStatus.Downloading
                                    );
                                    // The id leaves the paused set so that a later unrequested
                                    // stop is retried again.
                                    downloadsPausedByUser.remove(offlineItem.getGalverexDownloadId());
                                    resumeGalverexDownload(offlineItem);
                                    notifyStateChanged(offlineItem);
                                }

                                @Override
                                public void onError(@NonNull Throwable error) {
                                    // do nothing
                                }
                            }
                    );
                    break;
                case Waiting:
                    // A Waiting item has nothing downloaded yet, so its whole estimate must fit.
                    if (estimatedSize > freeSpace) {

                        toastUtils.displayShort(
                                context,
                                R.string.cant_download_item_no_space
                        );

                        return;
                    }

                    startDownloadWithPreSelectedTracks(offlineItem)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    startNextDownloads -> {
                                        Timber.d("downloading" + ".nextItem = " + startNextDownloads
                                                .getOfflineItem().getProduct().getId());
                                        saveDownloadListToPrefs();
                                    },
                                    throwable -> reportPrepareTimeError(
                                            throwable,
                                            offlineItem.getProduct()
                                    )
                            );
                    break;
                case Downloading:
                    resumeGalverexDownload(offlineItem);
                    break;
            }

        }

        /**
         * Replaces the sets with empty ones, forgetting pending removals, user pauses and
         * completions of the previous user.
         */
        public void clearDataAfterLogOut() {
            downloadsToRemoveByDownloadId = new HashSet<>();
            downloadsPausedByUser = new HashSet<>();

            completedDownloadsByDownloadId = new HashSet<>();
        }

        /**
         * Only a Downloading item can be paused. userFired false keeps its status Downloading but
         * still adds its id to the paused set, so the stop that follows is not retried.
         */
        public void pause(OfflineItem offlineItem, boolean userFired) {
            if (offlineItem.getStatus() == OfflineItem.OfflineItemStatus.Downloading) {
                if (userFired) {
                    setNewStatusAndNotifyStatusListeners(
                            offlineItem,
                            OfflineItem.OfflineItemStatus.Paused
                    );
                }
                downloadsPausedByUser.add(offlineItem.getGalverexDownloadId());
                pauseGalverexDownload(offlineItem);
                notifyStateChanged(offlineItem);
            } else {
                Timber.d("Cant pause item with other status than current downloading");
            }
        }

        /**
         * A CacheDataSinkException is reported as out of storage space; any other throwable, or
         * null, as a network error.
         */
        public final void reportDownloadTimeError(Throwable throwable, @Nullable Product product) {
            int errorCode = throwable instanceof CacheDataSink.CacheDataSinkException
                    ? OUT_OF_STORAGE_SPACE_ERROR : NETWORK_ERROR;
            reportError(throwable, errorCode, product);
        }

        public final void pauseGalverexDownload(OfflineItem offlineItem) {
            pauseGalverexDownload(offlineItem.getGalverexDownloadId());
        }

        public final void pauseGalverexDownload(String downloadId) {
            // true asks for a pause, while resumeGalverexDownload passes false; results and errors
            // are ignored.
            pauseResumeDownloadUseCase.invoke(
                    true,
                    downloadId,
                    new CallbackUseCase.Callback<Unit>() {
                        @Override
                        public void onSuccess(@Nullable Unit result) {
                            //do nothing
                        }

                        @Override
                        public void onError(@NonNull Throwable error) {
                            //do nothing
                        }
                    }
            );
        }

        public final void resumeGalverexDownload(OfflineItem offlineItem) {
            resumeGalverexDownload(offlineItem.getGalverexDownloadId());
        }

        public final void resumeGalverexDownload(String downloadId) {
            pauseResumeDownloadUseCase.invoke(
                    false,
                    downloadId,
                    new CallbackUseCase.Callback<Unit>() {
                        @Override
                        public void onSuccess(@Nullable Unit result) {
                            //do nothing
                        }

                        @Override
                        public void onError(@NonNull Throwable error) {
                            //do nothing
                        }
                    });
        }

        @NonNull
        private DownloadsStateListener outer() {
            return DownloadsStateListener.this;
        }

        /**
         * Logs and sends an analytics error event only for a non-null product.
         */
        public final void reportError(Throwable throwable, int errorCode, @Nullable Product product) {
            if (product != null) {
                Timber.e(throwable, "reportDownloadError %s", product.getId());
                addDownloadStateEvent(product, EventType.DOWNLOAD_ERROR, String.valueOf(errorCode));
            }
        }

        /**
         * Maps errors thrown while a download is being prepared: license download failures to
         * DRM_ERROR, a manifest without DRM scheme to MAINFEST_ERROR, anything else to
         * UNKNOWN_ERROR.
         */
        public final void reportPrepareTimeError(Throwable throwable, @Nullable Product product) {
            int errorCode = UNKNOWN_ERROR;

            if (throwable instanceof OfflineLicenseDownloadException) {
                errorCode = DRM_ERROR;
            } else if (throwable instanceof NoDrmSchemaInManifestException) {
                errorCode = MAINFEST_ERROR;
            }

            reportError(throwable, errorCode, product);
        }

        /**
         * One resume attempt for one stopped download, posted by the stop handler. It is not
         * posted again, so if the download is not in the expected state then, it stays stopped.
         */
        public class TryResumeDownloadAfterConnectionLost implements Runnable {

            public String downloadId;

            public TryResumeDownloadAfterConnectionLost(String downloadId) {
                this.downloadId = downloadId;
            }

            @Override
            public void run() {
                Timber.d("downloading.run()");

                getDownloadsUseCase.invoke(
                        new CallbackUseCase.Callback<List<GalverexDownload>>() {
                            @Override
                            public void onSuccess(@Nullable List<GalverexDownload> result) {
                                // Resumes only the matching download whose raw state equals 1, and
                                // drops any copies of this task still queued in the handler.
                                for (GalverexDownload galverexDownload : result) {
                                    if (galverexDownload.id.equals(downloadId)
                                            && galverexDownload.download
                                            .state == 1) {
                                        outer().handler.removeCallbacks(
                                                TryResumeDownloadAfterConnectionLost.this);
                                        outer().resumeGalverexDownload(downloadId);
                                    }
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable error) {
                                //do nothing
                            }
                        }
                );
            }
        }
    }

    /**
     * Download progress listener
     *
     * @see Float in range (0.0f-1.0f)
     */
    public interface DownloadProgressListener {
        /**
         * progress is a fraction from 0 to 1; addProgressListener divides the percentage it
         * receives by 100.
         */
        void onProgressChanged(float progress);
    }

    public interface OfflineStateListener {
        /**
         * Called by addListener when the listener is registered and by notifyStateChanged(int) for
         * its product.
         */
        void stateChanged();

        void progressChanged(float progress);
    }

    public interface OfflineItemStatusChangedListener {
        /**
         * itemChanged comes from setNewStatusAndNotifyStatusListeners and notifyItemChanged;
         * itemRemoved comes from notifyItemRemoved, including the series entry case in
         * notifyPendingRemoval.
         */
        void itemChanged(int productId);

        void itemRemoved(int productId);
    }

    /**
     * Wraps failures of the download chains so they are logged with a common type.
     */
    public static class DownloadingException extends Exception {
        public DownloadingException() {
        }

        public DownloadingException(String message) {
            super(message);
        }

        public DownloadingException(String message, Throwable cause) {
            super(message, cause);
        }

        public DownloadingException(Throwable cause) {
            super(cause);
        }

        /**
         * The four-argument Exception constructor is available on Android only from API level 24
         * (N), hence the annotation.
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        public DownloadingException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
            super(message, cause, enableSuppression, writableStackTrace);
        }
    }
}
