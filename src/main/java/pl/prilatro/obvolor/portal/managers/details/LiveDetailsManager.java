/*
 * Tracks the load state of live programme details (Epg) per product id, fetches them through the
 * client, and posts a Changed event on the bus on every change. loadDetails records the latest id,
 * stores a Loading entry and starts the request in the background. The result comes back on the
 * main thread in updateProduct or onLoadError, which replace or remove the entry. Callers check
 * isLoaded or isLoading, then read getProductDetails. Errors for the latest id are reported to
 * errorManager with a message and an optional retry.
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
import pl.prilatro.obvolor.portal.models.Epg;
import pl.prilatro.obvolor.portal.models.ProductType;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class LiveDetailsManager implements LiveDetailsProvider {

    @Bean
    public ErrorManager errorManager;
    @Bean
    public Strings strings;
    @Bean
    public IxdaDorClient client;
    @Bean
    public EventBus bus;

    /**
     * A missing id means the programme was never requested, was cancelled, or failed with a
     * non-parental error.
     */
    public final Map<Integer, ProductLoader> products = new HashMap<>();
    /**
     * Only failures of this id produce a message from onLoadError, so results of superseded
     * requests stay silent.
     */
    public int latestProductId;

    /**
     * Removing the entry makes a later updateProduct for this id return early. Changed is posted
     * even if the id was not tracked.
     */
    public void cancel(int productId) {
        products.remove(productId);
        notifyChanged(productId);
    }

    /**
     * Not part of LiveDetailsProvider, so callers that hold only the interface cannot reach it.
     */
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
        // This is set before the duplicate check, so repeating a request that is still loading
        // still marks it as the latest.
        latestProductId = productId;
        if (isLoading(productId)) {
            Timber.e("already loading product details, id " + productId);
            return;
        }

        // Any previous Loaded or AdultProtection entry is overwritten, so calling this on a loaded
        // id fetches it again.
        products.put(productId, new ProductLoader());
        loadProductInBkg(productId);
    }

    @Background
    public void loadProductInBkg(final int productId) {
        // The subscription is made on a background thread, but both callbacks are moved to the
        // main thread.
        client.getLive(productId).observeOn(AndroidSchedulers.mainThread()).subscribe(productDetails -> {
            updateProduct(productId, productDetails);
        }, throwable -> {
            onLoadError(productId, throwable);
        });
    }

    @UiThread
    public void onLoadError(int productId, Throwable e) {
        // There is no check that the id is still tracked. A failure after cancel still posts
        // Changed and can still be reported. With a parental-control error it even puts an
        // AdultProtection entry back.
        if (!(e instanceof ApiException)) {
            products.remove(productId);
            notifyChanged(productId);
            errorManager.onError(this, e);
            return;
        }

        ApiException apiException = ((ApiException) e);
        if (apiException.isParentalControlError()) {
            products.put(productId, new ProductLoader(true));
        } else {
            products.remove(productId);
        }
        notifyChanged(productId);

        if (productId == latestProductId) {
            boolean canRetry = true;
            // Example: error code ITEM_NOT_AVAILABLE gives error_item_not_available and no retry
            // callback. An empty or unlisted code keeps this default message and allows a retry
            // through loadDetails.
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
            // The error is reported with ProductType.Vod, the same type the episode manager
            // passes.
            errorManager.onError(this, apiException, error, canRetry ? () -> loadDetails(productId) : null, productId, ProductType.Vod);
        }
    }

    @UiThread
    public void updateProduct(int id, Epg productDetails) {
        if (!products.containsKey(id)) {
            return;
        }
        // The entry is keyed by the id inside the returned Epg, so the requested id's Loading
        // entry is replaced only when both ids match.
        products.put(productDetails.getId(), new ProductLoader(productDetails));
        notifyChanged(products.get(productDetails.getId()).getProductDetails().getId());
    }

    @Override
    public Epg getProductDetails(int productId) {
        // Callers must check isLoaded first. A missing id throws NullPointerException, and
        // non-loaded states return null.
        return products.get(productId).getProductDetails();
    }

    public final void notifyChanged(int id) {
        bus.post(new Changed(id));
    }

    /**
     * Holds one programme's state. productDetails is non-null only after the Loaded constructor.
     */
    public class ProductLoader {
        public Epg productDetails;
        public ProductState state;

        public ProductLoader() {
            this.state = ProductState.Loading;
        }

        public ProductLoader(Epg productDetails) {
            this.productDetails = productDetails;
            this.state = ProductState.Loaded;
        }

        /**
         * The argument is ignored; the state is always AdultProtection.
         */
        public ProductLoader(boolean isParentLock) {
            this.state = ProductState.AdultProtection;
        }

        public Epg getProductDetails() {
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

    /**
     * The bus event carries only the changed id.
     */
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
