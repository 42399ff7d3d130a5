/*
 * Loads movie details on demand and caches each result by id. loadDetails marks an id as Loading
 * and hands off to loadProductInBkg, which fetches the item and, for an episode, also its series.
 * It then returns to the main thread and calls updateProduct on success or onLoadError on failure.
 * The products map is the shared state that the query methods read, and each entry is a
 * ProductLoader in one of three states. Listeners learn of a finished load through a Changed event
 * on the bus, posted only on success.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.UiThread;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.models.ProductType;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class MovieDetailsManager implements ProductDetailsProvider {

    @Bean
    public IxdaDorClient client;

    @Bean
    public Strings strings;

    @Bean
    public ErrorManager errorManager;

    @Bean
    public EventBus bus;

    /**
     * Per-id load state, read and written on the main-thread paths; an id with no entry counts as
     * not loading, not loaded and not locked. clear() empties it, so updateProduct drops results
     * for ids requested before the clear.
     */
    public final Map<Integer, ProductLoader> products = new HashMap<>();

    /**
     * Latest requested product id.
     * Load errors are only shown for this product.
     */
    public int latestProductId;

    @Override
    public boolean hasAdultProtectionError(int productId) {
        // Untracked ids return false here and in the two checks below instead of failing on a null
        // ProductLoader.
        if (!products.containsKey(productId)) return false;
        ProductLoader productLoader = products.get(productId);
        return productLoader.isParentLock();
    }

    @Override
    public boolean isLoaded(int productId) {
        if (!products.containsKey(productId)) return false;
        ProductLoader productLoader = products.get(productId);
        return productLoader.isLoaded();
    }

    @Override
    public boolean isLoading(int productId) {
        if (!products.containsKey(productId)) return false;
        ProductLoader productLoader = products.get(productId);
        return productLoader.isLoading();
    }

    @SupposeUiThread
    @Override
    public void loadDetails(int productId) {
        // Recorded before the duplicate check, so repeating a request for an id that is still
        // loading makes it the one whose errors are shown again.
        latestProductId = productId;
        if (isLoading(productId)) {
            Timber.e("already loading product details, id %s", productId);
            return;
        }
        // Any earlier entry, whether loaded or locked, is replaced, so the id reads as loading
        // until the new result arrives.
        products.put(productId, new ProductLoader());
        loadProductInBkg(productId);
    }

    @Background
    public void loadProductInBkg(final int productId) {
        // Runs off the main thread. An episode needs a second request for its series by
        // getSerialId; anything else pairs with a null series so both branches emit the same Pair
        // type, and getSerialDetails later returns null for it. Results and errors are moved to
        // the main thread before the callbacks touch the map.
        client.getProductVod(productId)
                .flatMap(productDetails -> {
                    if (productDetails.isEpisode()) {
                        return client.getSeriesDetails(productDetails.getSerialId())
                                .map(seriesDetails -> new Pair<>(productDetails, seriesDetails));
                    } else {
                        return Single.just(new Pair<>(productDetails, (ProductDetails) null));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pair -> updateProduct(productId, pair.first, pair.second),
                        e -> onLoadError(productId, e)
                );
    }

    @UiThread
    public void onLoadError(int productId, Throwable e) {

        // Errors other than ApiException drop the entry and skip the latestProductId check.
        if (!(e instanceof ApiException)) {
            products.remove(productId);
            errorManager.onError(this, e);
            return;
        }

        ApiException apiException = (ApiException) e;

        // A parental-control failure keeps an AdultProtection entry so hasAdultProtectionError
        // reports it; other failures drop the entry, so isLoading is false and a retry can start a
        // new load.
        if (apiException.isParentalControlError()) {
            products.put(productId, new ProductLoader(true));
        } else {
            products.remove(productId);
        }

        // Example: loadDetails(5) then loadDetails(7); if 5 then fails, its entry is updated above
        // but no message appears because latestProductId is 7.
        if (productId != latestProductId) {
            return; // do not show any error when we already launched another request
        }

        // Default message, kept when the error code is empty or falls to the default branch.
        String message = strings.get(R.string.error_cant_load_vod_details);
        final boolean shouldRetry;

        if (TextUtils.isEmpty(apiException.getErrorCode())) {
            // no error code, treat as retryable
            shouldRetry = true;
        } else {
            ErrorCode code = ErrorCode.fromString(apiException.getErrorCode());
            switch (code) {
                case ITEM_NOT_EXISTS: {
                    shouldRetry = false;
                    message = strings.get(R.string.error_item_not_exists);
                    break;
                }

                case ITEM_NOT_AVAILABLE: {
                    shouldRetry = false;
                    message = strings.get(R.string.error_item_not_available);
                    break;
                }

                case ITEM_NOT_AVAILABLE_ON_PLATFORM: {
                    shouldRetry = false;
                    message = strings.get(R.string.error_item_not_available_on_platform);
                    break;
                }

                // all other cases are treated as retryable errors
                default:
                    shouldRetry = true;
                    break;
            }
        }
        // The retry callback exists only for retryable errors and calls loadDetails again; at this
        // point the entry is gone or AdultProtection, so a retry issued now is not refused as a
        // duplicate.
        errorManager.onError(this, apiException, message, shouldRetry ? () -> loadDetails(productId) : null, productId, ProductType.Vod);
    }

    @UiThread
    public void updateProduct(int productId, ProductDetails productDetails, ProductDetails serialDetails) {
        if (!products.containsKey(productId)) {
            // product is no longer tracked, ignore the result
            return;
        }
        // Stored under the id from the returned details rather than productId, and Changed is
        // posted for that same id.
        products.put(productDetails.getId(), new ProductLoader(productDetails, serialDetails));
        notifyChanged(productDetails.getId());
    }

    public void clear() {
        products.clear();
    }

    /**
     * Requires an entry for productId, otherwise the lookup is null and this throws; a Loading or
     * AdultProtection entry returns null.
     */
    @Override
    public ProductDetails getProductDetails(int productId) {
        return products.get(productId).getProductDetails();
    }

    @Override
    public ProductDetails getSerialDetails(int productId) {
        return products.get(productId).getSerialDetails();
    }

    public final void notifyChanged(int id) {
        bus.post(new Changed(id));
    }

    /**
     * Bus event naming the id whose cached details changed.
     */
    public class Changed {
        public int id;

        public Changed(int id) {
            this.id = id;
        }
    }


    /**
     * One id's state plus, once Loaded, its details; each constructor sets one of the three
     * states.
     */
    public class ProductLoader {
        public ProductState state;
        public ProductDetails productDetails;
        public ProductDetails serialDetails;

        public ProductLoader(ProductDetails productDetails, ProductDetails serialDetails) {
            this.productDetails = productDetails;
            this.serialDetails = serialDetails;
            this.state = ProductState.Loaded;
        }

        /**
         * The argument is not read; any call makes an AdultProtection entry with no details.
         */
        public ProductLoader(boolean adultProtection) {
            this.state = ProductState.AdultProtection;
        }

        // loading state
        public ProductLoader() {
            this.state = ProductState.Loading;
        }

        public ProductDetails getProductDetails() {
            return productDetails;
        }

        public ProductDetails getSerialDetails() {
            return serialDetails;
        }

        public ProductState getState() {
            return state;
        }

        public boolean isLoaded() {
            return state == ProductState.Loaded;
        }

        public boolean isLoading() {
            return state == ProductState.Loading;
        }

        public boolean isParentLock() {
            return state == ProductState.AdultProtection;
        }
    }

    public enum ProductState {Loading, Loaded, AdultProtection}

}
