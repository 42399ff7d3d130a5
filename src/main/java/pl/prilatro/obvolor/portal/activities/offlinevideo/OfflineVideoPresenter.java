/*
 * Drives offline playback of a downloaded product for the screen that implements
 * OfflineVideoListener. The screen supplies the product id and storage paths. The presenter looks
 * up the downloaded item through OfflineManager, reads and writes the watched position through
 * WatchedOfflineManager, and sends analytics events through a use case injected by Koin. Every Rx
 * subscription goes into one CompositeDisposable, which detachListener clears, and results are
 * observed on the Android main thread. attachListener must come first, because every other method
 * calls the listener without a null check.
 */
package pl.prilatro.obvolor.portal.activities.offlinevideo;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.interactor.analytics.player.offline.AddOfflineLegacyPlayerEventUseCase;
import pl.draribex.foapp.domain.model.analytics.EventType;
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters;
import pl.prilatro.obvolor.portal.managers.OfflineManager;
import pl.prilatro.obvolor.portal.managers.OfflineManager_;
import pl.prilatro.obvolor.portal.managers.WatchedOfflineManager;
import pl.prilatro.obvolor.portal.managers.WatchedOfflineManager_;
import pl.prilatro.obvolor.portal.models.OfflineItem;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.network.analytics.parameter.Parameters;

import timber.log.Timber;

public class OfflineVideoPresenter {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Koin resolves the use case lazily, on the first getValue() in reportEvent, so building the
     * presenter does not create it.
     */
    public final Lazy<AddOfflineLegacyPlayerEventUseCase> addOfflinePlayerEventUseCaseLazy = KoinJavaComponent.inject(AddOfflineLegacyPlayerEventUseCase.class);

    public final WatchedOfflineManager watchedManager;
    public final OfflineManager offlineManager;

    /**
     * Null until attachListener and again after detachListener, and the methods below dereference
     * it directly.
     */
    public OfflineVideoListener listener;

    public interface OfflineVideoListener {
        String getInternalContentStorage();

        ArrayList<String> getExternalContentStorage();

        int getProductId();

        void startPlayer(long lastWatchedBookmark);

        void showWatchedBookmarkStartAtBackground(long watchedBookmark);

        void closePlayer();
    }

    public OfflineVideoPresenter() {
        this.watchedManager = new WatchedOfflineManager_(ResProvider.INSTANCE.getApp());
        this.offlineManager = OfflineManager_.getInstance_(ResProvider.INSTANCE.getApp());
    }

    /**
     * Only the first listener is kept; a second attach is ignored until detachListener resets the
     * field to null.
     */
    public void attachListener(OfflineVideoListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    /**
     * clear() disposes pending loads and saves so their callbacks cannot reach a detached
     * listener, and it leaves the composite usable for subscriptions made after a re-attach.
     */
    public void detachListener() {
        compositeDisposable.clear();
        listener = null;
    }

    /**
     * Index 0 is always the internal path, followed by the external paths in list order. For
     * internal "/a" with externals ["/b","/c"] the result is ["/a","/b","/c"]. With no externals
     * the internal path fills both slots, ["/a","/a"], so a non-null result has at least two
     * entries. An empty internal path yields null.
     */
    public String[] getLocalFileStorage() {
        String[] localFileStorageTab = null;
        String productFileStorage = listener.getInternalContentStorage();
        ArrayList<String> additionalProductFileStorage = listener.getExternalContentStorage();

        if (!TextUtils.isEmpty(productFileStorage)) {
            if (CollectionUtils.isEmpty(additionalProductFileStorage)) {
                localFileStorageTab = new String[2];
                localFileStorageTab[0] = productFileStorage;
                localFileStorageTab[1] = productFileStorage;
            } else {
                localFileStorageTab = new String[additionalProductFileStorage.size() + 1];
                localFileStorageTab[0] = productFileStorage;

                int i = 1;
                for (String path : additionalProductFileStorage)
                    localFileStorageTab[i++] = path;
            }
        }

        return localFileStorageTab;
    }

    /**
     * Returns the product of the downloaded item for the listener's product id, or null when no
     * such item exists.
     */
    public ProductDetails getProduct() {
        int productId = listener.getProductId();

        OfflineItem offlineItem = offlineManager.getOfflineItemByProductId(productId);

        if (offlineItem == null) {
            Timber.d("=== Can't set offline item in player, event, won't report.");
            return null;
        } else {
            return offlineItem.getProduct();
        }
    }

    public void reportEvent(EventType eventType, VideoTechnicalParameters videoParams, long playbackTimeMillis, String errorCode) {
        // Events for a product that is not stored offline are dropped; getProduct performs the
        // lookup again on the next line.
        if (getProduct() != null) {
            Map<String, Object> eventMetadata = Parameters.videoMetaData(getProduct(), true);

            addExtraVideoMetaData(playbackTimeMillis, eventType, eventMetadata, errorCode);

            // The completion callback does nothing and errors are only logged at debug level;
            // registering the disposable lets detachListener cancel a pending send.
            registerSubscription(addOfflinePlayerEventUseCaseLazy.getValue().invoke(eventType, eventMetadata, videoParams).subscribe(() -> {
            }, Timber::d));
        }
    }

    /**
     * Adds the playback position in whole seconds under a key chosen by event type, and for errors
     * also the error code. Integer division truncates, so 12345 ms becomes 12. Other event types
     * leave the map unchanged, and errorCode is ignored for them.
     */
    public final void addExtraVideoMetaData(long playbackTimeMillis, EventType eventType, Map<String, Object> eventMetadata, String errorCode) {
        Long playbackTimeSeconds = playbackTimeMillis / 1000;
        switch (eventType) {
            case STOP_PLAYING:
                eventMetadata.put("param_time_of_stop", playbackTimeSeconds);
                break;

            case PAUSE_PLAYING:
                eventMetadata.put("param_time_of_pause", playbackTimeSeconds);
                break;

            case BUFFERING_WHILE_PLAYING:
                eventMetadata.put("param_time_of_buffering", playbackTimeSeconds);
                break;

            case ERROR_WHILE_PLAYING:
                eventMetadata.put("param_time_of_error", playbackTimeSeconds);
                eventMetadata.put("param_error_code", errorCode);
                break;

            default:
                break;
        }

    }

    public void loadWatchedBookmarks() {
        // A positive saved position makes the listener offer a resume. Zero or negative starts
        // playback with that value. A failed read is logged and playback starts from 0, so one of
        // the two listener calls is always made.
        registerSubscription(watchedManager.getPlayTime(listener.getProductId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(watchedBookmark -> {
                    if (watchedBookmark > 0) {
                        listener.showWatchedBookmarkStartAtBackground(watchedBookmark);
                    } else {
                        listener.startPlayer(watchedBookmark);
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    listener.startPlayer(0);
                }));
    }

    /**
     * Closes the player on every path: at once when the item is missing (nothing is saved),
     * otherwise after the save completes or fails.
     */
    public void saveWatchedBookmarks(int watchedBookmark) {
        int productId = listener.getProductId();
        OfflineItem offlineItem = offlineManager.getOfflineItemByProductId(productId);
        if (offlineItem == null) {
            Timber.e(new NullPointerException(
                    String.format("offlineItem == null while saving WatchedBookmark. productId=%s",
                            productId)
            ));
            listener.closePlayer();
            return;
        }

        registerSubscription(watchedManager.updateWatchProgress(watchedBookmark, offlineItem.getProduct())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> listener.closePlayer(), throwable -> {
                    Timber.e(throwable, "productId=%s playTime=%s", productId, watchedBookmark);
                    listener.closePlayer();
                }));
    }

    /**
     * Ties the subscription's lifetime to detachListener through the shared composite.
     */
    public void registerSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
