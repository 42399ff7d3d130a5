/*
 * Keeps offline playback positions per product id as a JSON map in the bookmarksWatchedCache
 * preference. Each operation reads the whole map through fetchDataFromPreferences.
 * updateWatchProgress then changes one entry and writes the whole map back, while getPlayTime
 * reads a single entry.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.network.BaseRestClient;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;

import timber.log.Timber;

@EBean
public class WatchedOfflineManager {

    @Bean
    public IxdaDorClient client;

    @Pref
    public PreferencesManager_ preferencesManager;

    public Completable updateWatchProgress(int playTime, Product product) {
        return fetchDataFromPreferences()
                .map(watchedOfflinePlayTimeModel -> {
                    // An entry is kept only while playTime is at most the product's minimum
                    // duration. Example: with a minimum of 300, playTime 120 stores 120, playTime
                    // 301 deletes the entry, and 300 is still stored.
                    if (product.getBookmarkWatchedMinimumDuration() < playTime) {
                        watchedOfflinePlayTimeModel.remove(product.getId());
                    } else {
                        watchedOfflinePlayTimeModel.put(product.getId(), playTime);
                    }

                    return watchedOfflinePlayTimeModel;
                })
                .map(watchedOfflinePlayTimeModel -> {
                    Timber.d("Writing offline watched videos data to preferences");
                    String model = BaseRestClient.getGson().toJson(watchedOfflinePlayTimeModel);
                    preferencesManager.bookmarksWatchedCache().put(model);
                    return watchedOfflinePlayTimeModel;
                })
                .ignoreElement();
    }

    public final Single<WatchedOfflinePlayTimeModel> fetchDataFromPreferences() {
        // Nothing is read until subscription, and each subscription reads the preference again. A
        // parse exception thrown here reaches the subscriber as an error.
        return Single.create(emitter -> {
            Timber.d("Reading offline watched videos data from preferences");
            String modelJson = preferencesManager.bookmarksWatchedCache().getOr("[]");
            WatchedOfflinePlayTimeModel watchedOfflinePlayTimeModel = BaseRestClient.getGson().fromJson(modelJson, WatchedOfflinePlayTimeModel.class);
            emitter.onSuccess(watchedOfflinePlayTimeModel);
        });
    }

    public Single<Integer> getPlayTime(int productId) {
        return fetchDataFromPreferences().map(watchedOfflinePlayTimeModel -> {
            if (watchedOfflinePlayTimeModel.containsKey(productId)) {
                return watchedOfflinePlayTimeModel.get(productId);
            } else {
                // Products with no saved entry start from 0.
                return 0;
            }
        });
    }
}
