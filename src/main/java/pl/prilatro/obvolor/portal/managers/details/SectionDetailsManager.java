/*
 * Loads section details by id and caches each result in the same three-state map as the movie
 * manager, but also tracks cancellation. loadDetails marks an id Loading and fetches it in the
 * background, and the result returns on the main thread to updateProduct or onLoadError. A Changed
 * event is posted when a load starts, succeeds or is cancelled, and when it fails (for an
 * ApiException only if it is the latest request), so listeners can redraw each state. cancel
 * removes an entry, and both callbacks drop results for ids that have no entry.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.text.TextUtils;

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
import pl.prilatro.obvolor.portal.models.ProductType;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class SectionDetailsManager {

    @Bean
    public IxdaDorClient client;

    @Bean
    public Strings strings;

    @Bean
    public ErrorManager errorManager;

    @Bean
    public EventBus bus;

    /**
     * Per-id state; an id with no entry is cancelled or never requested, and the query methods
     * return false for it.
     */
    public final Map<Integer, ProductLoader> products = new HashMap<>();

    /**
     * Latest requested product id.
     * Load errors are only shown for this product.
     */
    public int latestProductId;

    /**
     * With the entry gone, a pending load's result or error is ignored when it arrives; the event
     * lets listeners leave the loading state.
     */
    public void cancel(int productId) {
        products.remove(productId);
        notifyChanged(productId);
    }

    public boolean hasAdultProtectionError(int productId) {
        if (!products.containsKey(productId)) return false;
        ProductLoader productLoader = products.get(productId);
        return productLoader.isParentLock();
    }

    public boolean isLoaded(int productId) {
        if (!products.containsKey(productId)) return false;
        ProductLoader productLoader = products.get(productId);
        return productLoader.isLoaded();
    }

    public boolean isLoading(int productId) {
        if (!products.containsKey(productId)) return false;
        ProductLoader productLoader = products.get(productId);
        return productLoader.isLoading();
    }

    @SupposeUiThread
    public void loadDetails(int productId) {
        // Set before the duplicate check, so requesting an id that is still loading makes its
        // errors visible again.
        latestProductId = productId;
        if (isLoading(productId)) {
            Timber.e("already loading product details, id " + productId);
            return;
        }
        products.put(productId, new ProductLoader());
        // Posted before the request starts, so listeners can show the Loading state at once.
        notifyChanged(productId);
        loadProductInBkg(productId);
    }

    @Background
    public void loadProductInBkg(final int productId) {
        // A section needs only one request; the callbacks are moved to the main thread before they
        // touch the map.
        client.getSection(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        productDetails -> updateProduct(productId, productDetails),
                        e -> onLoadError(productId, e)
                );
    }


    @UiThread
    public void onLoadError(int productId, Throwable e) {
        if (!products.containsKey(productId)) {
            // product was cancelled, ignore the result
            return;
        }

        // Errors other than ApiException drop the entry so a new load can start, and post an event.
        if (!(e instanceof ApiException)) {
            products.remove(productId);
            errorManager.onError(this, e);
            notifyChanged(productId);
            return;
        }

        ApiException apiException = (ApiException) e;

        // A parental-control failure keeps an AdultProtection entry; other failures drop it, which
        // lets a retry start a new load.
        if (apiException.isParentalControlError()) {
            products.put(productId, new ProductLoader(true));
        } else {
            products.remove(productId);
        }

        // Returns before notifyChanged, so no event is posted for an older id whose entry was just
        // changed. Example: load 3, then 8; an error for 3 updates its entry without any event.
        if (productId != latestProductId) {
            return; // do not show any error when we already launched another request
        }

        String message = strings.get(R.string.error_cant_load_vod_details);
        final boolean shouldRetry;

        if (TextUtils.isEmpty(apiException.getErrorCode())) {
            // no error code, treat as retryable
            shouldRetry = true;
        } else {
            // Three codes get their own message and no retry; any other code keeps the default
            // message and allows a retry.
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
        // The retry callback reloads the same id through loadDetails, which posts the Loading
        // state again.
        errorManager.onError(this, apiException, message, shouldRetry ? () -> loadDetails(productId) : null, productId, ProductType.Vod);
        notifyChanged(productId);
    }

    @UiThread
    public void updateProduct(int productId, Section section) {
        if (!products.containsKey(productId)) {
            // product was cancelled, ignore the result
            return;
        }
        // Stored and announced under the id from the returned section rather than productId.
        products.put(section.getId(), new ProductLoader(section));
        notifyChanged(section.getId());
    }


    /**
     * Requires an entry for productId, or the lookup is null and this throws; Loading and
     * AdultProtection entries return null.
     */
    public Section getProductDetails(int productId) {
        return products.get(productId).getProductDetails();
    }


    public final void notifyChanged(int id) {
        bus.post(new Changed(id));
    }

    /**
     * Bus event naming the id whose entry changed or was removed.
     */
    public class Changed {
        public int id;

        public int getId() {
            return id;
        }

        public Changed(int id) {
            this.id = id;
        }
    }


    public class ProductLoader {
        public ProductState state;
        public Section productDetails;

        public ProductLoader(Section productDetails) {
            this.productDetails = productDetails;
            this.state = ProductState.Loaded;
        }

        /**
         * The argument is not read; any call makes an AdultProtection entry with no section.
         */
        public ProductLoader(boolean adultProtection) {
            this.state = ProductState.AdultProtection;
        }

        // loading state
        public ProductLoader() {
            this.state = ProductState.Loading;
        }

        public Section getProductDetails() {
            return productDetails;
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
