/*
 * Caches series recommendations per product id, loads them through IxdaDorClient and posts a
 * Changed event when an entry starts loading, finishes or fails. loadRecommendations stores a
 * Loading loader and starts the background request. The result comes back on the main thread to
 * updateProduct, which puts in a Loaded loader, or to onLoadError, which removes the entry. The
 * RecommendationProvider getters all read from that map.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.UiThread;

import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.Recommendations;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class SeriesRecommendationsManager implements RecommendationProvider {
    @Bean
    public EventBus bus;
    @Bean
    public ErrorManager errorManager;
    @Bean
    public IxdaDorClient client;

    @Override
    public boolean isLoaded(int productId) {
        if (!products.containsKey(productId)) {
            return false;
        } else {
            return products.get(productId).isLoaded();
        }
    }

    @Override
    public boolean isLoading(int productId) {
        if (!products.containsKey(productId)) {
            return false;
        } else {
            return products.get(productId).isLoading();
        }
    }

    @Background
    public void loadProductInBkg(int productId) {
        client.getSeriesRecommendation(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recommendations -> updateProduct(productId, recommendations),
                        error -> onLoadError(productId, error));
    }

    @SupposeUiThread
    @Override
    public void loadRecommendations(int productId) {
        // Only a request in flight blocks a new one; an entry that is already Loaded is replaced
        // by a Loading one and fetched again, and getCount reports 0 until the new result arrives.
        if (isLoading(productId)) {
            Timber.e("already loading product details, id " + productId);
            return;
        }
        products.put(productId, new ProductRecommendationsLoader());
        // Posting before the request starts lets listeners show the loading state.
        notifyChanged(productId);
        loadProductInBkg(productId);
    }

    @UiThread
    public void onLoadError(int productId, Throwable e) {
        // Removing the entry makes isLoaded and isLoading both false, so a later
        // loadRecommendations can retry.
        products.remove(productId);
        notifyChanged(productId);
        errorManager.onError(this, e);
    }

    @UiThread
    public void updateProduct(int productId, Recommendations recommendations) {
        products.put(productId, new ProductRecommendationsLoader(recommendations));
        notifyChanged(productId);
    }

    public final Map<Integer, ProductRecommendationsLoader> products = new HashMap<>();

    public enum ProductState {
        Loading,
        Loaded
    }

    @Override
    public int getCount(int productId) {
        // Gives 0 unless the entry is Loaded, and also when a Loaded entry holds null
        // recommendations; the Loaded check runs first because getRecommendations needs an
        // existing entry.
        return isLoaded(productId) ? getRecommendations(productId) == null ? 0 : getRecommendations(productId).size() : 0;
    }

    @Override
    public Product getRecommendation(int productId, int index) {
        // Needs a Loaded entry and an index below getCount.
        return getRecommendations(productId).get(index);
    }

    public Recommendations getRecommendations(int productId) {
        return this.products.get(productId).getProductDetails();
    }

    @Override
    public List<Product> getProducts(int productId) {
        // Recommendations serves as the List of Product, so a missing entry, or one still loading,
        // yields a new empty Recommendations rather than null.
        ProductRecommendationsLoader loader = this.products.get(productId);
        if (loader != null && loader.getProductDetails() !=null) {
            return loader.getProductDetails();
        }
        return  new Recommendations();
    }

    public void clear() {
        products.clear();
    }

    public final void notifyChanged(int productId) {
        bus.post(new Changed(productId));
    }

    /**
     * The no-argument constructor marks the entry Loading with no details; the other marks it
     * Loaded with the given recommendations.
     */
    public class ProductRecommendationsLoader {
        public ProductRecommendationsLoader() {
            this.state = ProductState.Loading;
        }

        public ProductRecommendationsLoader(Recommendations recommendations) {
            this.productDetails = recommendations;
            this.state = ProductState.Loaded;
        }

        public Recommendations getProductDetails() {
            return productDetails;
        }

        public ProductState getState() {
            return state;
        }

        public boolean isLoaded() {
            return this.state == ProductState.Loaded;
        }

        public boolean isLoading() {
            return this.state == ProductState.Loading;
        }

        public ProductState state;
        public Recommendations productDetails;
    }

    /**
     * Carries only the id of the product whose entry changed.
     */
    public class Changed {
        public Changed(int id) {
            this.id = id;
        }

        public int id;
    }
}
