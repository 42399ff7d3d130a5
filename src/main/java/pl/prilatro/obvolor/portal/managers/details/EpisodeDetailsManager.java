/*
 * Tracks the load state of episode details per product id, fetches them through the client, and
 * posts a Changed event on the bus whenever an entry changes. loadDetails marks the id as the
 * latest request, stores a Loading entry and starts the request. The result arrives on the main
 * thread in updateProduct or onLoadError, which replace or remove the entry. Callers check
 * isLoaded, isLoading or hasAdultProtectionError before reading getProductDetails. Failures for
 * the most recent id go to errorManager with a message and an optional retry.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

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
public class EpisodeDetailsManager implements ProductDetailsProvider {

    @Bean
    public ErrorManager errorManager;
    @Bean
    public Strings strings;
    @Bean
    public IxdaDorClient client;
    @Bean
    public EventBus bus;

    /**
     * An id missing from this map was never requested, was cancelled, or failed with a
     * non-parental error. The query methods return false for a missing id.
     */
    public final Map<Integer, ProductLoader> products = new HashMap<>();
    /**
     * onLoadError shows an API error only when the failed id equals this value, so failures of
     * earlier requests stay silent.
     */
    public int latestProductId;

    /**
     * Removing the entry makes a later updateProduct or onLoadError for this id return early.
     * Changed is posted even if the id was not tracked.
     */
    public void cancel(int productId) {
        products.remove(productId);
        notifyChanged(productId);
    }

    @Override
    public boolean hasAdultProtectionError(int productId) {
        if (!products.containsKey(productId)) {
            return false;
        }

        return products.get(productId).isParentLock();
    }

    @Override
    public boolean isLoaded(int productId) {
        if (!products.containsKey(productId)) {
            return false;
        }

        return products.get(productId).isLoaded();
    }

    @Override
    public boolean isLoading(int productId) {
        if (!products.containsKey(productId)) {
            return false;
        }

        return products.get(productId).isLoading();
    }

    @Override
    @SupposeUiThread
    public void loadDetails(int productId) {
        // This is set before the duplicate check, so a repeated call for an id that is already
        // loading still becomes the latest request.
        latestProductId = productId;
        if (isLoading(productId)) {
            Timber.e("already loading product details, id " + productId);
            return;
        }

        // Any Loaded or AdultProtection entry is replaced by a fresh Loading one, so calling this
        // on a loaded id fetches it again.
        products.put(productId, new ProductLoader());
        loadProductInBkg(productId);
    }

    public void loadProductInBkg(final int productId) {
        // Both callbacks are delivered on the main thread and only touch the map through
        // updateProduct or onLoadError.
        client.getEpisode(productId).observeOn(AndroidSchedulers.mainThread()).subscribe(productDetails -> {
            updateProduct(productId, productDetails);
        }, e -> {
            onLoadError(productId, e);
        });
    }

    @UiThread
    public void onLoadError(int productId, Throwable e) {
        if (!products.containsKey(productId)) {
            return;
        }

        // Non-API failures drop the entry and are reported generically whether or not this is the
        // latest id.
        if (!(e instanceof ApiException)) {
            products.remove(productId);
            notifyChanged(productId);
            errorManager.onError(this, e);
            return;
        }

        ApiException apiException = ((ApiException) e);
        // A parental-control error keeps an AdultProtection entry, so hasAdultProtectionError
        // returns true afterwards. Other API errors drop the entry.
        if (apiException.isParentalControlError()) {
            products.put(productId, new ProductLoader(true));
        } else {
            products.remove(productId);
        }
        notifyChanged(productId);

        if (productId == latestProductId) {
            boolean canRetry = true;
            // The default message allows a retry. Example: error code ITEM_NOT_EXISTS gives
            // error_item_not_exists with a null retry callback. A code outside the three cases
            // keeps the default message and the retry.
            String error = strings.get(R.string.error_cant_load_vod_details);
            if (!TextUtils.isEmpty(apiException.getErrorCode())) {
                ErrorCode errorCode = ErrorCode.fromString(apiException.getErrorCode());
                switch (errorCode) {
                    case ITEM_NOT_EXISTS:
                        error = strings.get(R.string.error_item_not_exists);
                        canRetry = false;
                        break;
                    case ITEM_NOT_AVAILABLE:
                        error = strings.get(R.string.error_item_not_available);
                        canRetry = false;
                        break;
                    case ITEM_NOT_AVAILABLE_ON_PLATFORM:
                        error = strings.get(R.string.error_item_not_available_on_platform);
                        canRetry = false;
                        break;
                }
            }
            errorManager.onError(this, apiException, error, canRetry ? () -> loadDetails(productId) : null, productId, ProductType.Vod);
        }
    }

    @UiThread
    public void updateProduct(int id, ProductDetails productDetails) {
        if (!products.containsKey(id)) {
            return;
        }
        // The new entry is keyed by the id inside productDetails, so the requested id's Loading
        // entry is replaced only when the two ids match.
        products.put(productDetails.getId(), new ProductLoader(productDetails));
        notifyChanged(products.get(productDetails.getId()).getProductDetails().getId());
    }

    @Override
    public ProductDetails getProductDetails(int productId) {
        // Callers must check isLoaded first. A missing id makes get return null, and this call
        // then throws NullPointerException. Loading and AdultProtection entries return null
        // details.
        return products.get(productId).getProductDetails();
    }

    @Override
    public ProductDetails getSerialDetails(int serialId) {
        return null;
    }

    /**
     * Subscribers receive only the id and must query this manager for the new state.
     */
    public final void notifyChanged(int id) {
        bus.post(new Changed(id));
    }

    /**
     * One entry's state. productDetails is set only by the Loaded constructor.
     */
    public class ProductLoader {
        public ProductDetails productDetails;
        public ProductState state;

        public ProductLoader() {
            this.state = ProductState.Loading;
        }

        public ProductLoader(ProductDetails productDetails) {
            this.productDetails = productDetails;
            this.state = ProductState.Loaded;
        }

        /**
         * The flag is not read; this constructor always sets AdultProtection.
         */
        public ProductLoader(boolean isParentLock) {
            this.state = ProductState.AdultProtection;
        }

        public ProductDetails getProductDetails() {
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

    public enum ProductState {
        Loading,
        Loaded,
        AdultProtection
    }

    public class Changed {
        public int id;

        public Changed(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
