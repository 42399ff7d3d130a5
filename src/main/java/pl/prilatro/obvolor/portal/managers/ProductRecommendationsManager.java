/*
 * Singleton cache of recommendation lists keyed by product id. loadRecommendations stores a
 * Loading placeholder and fetches in the background. On the main thread, a result replaces the
 * placeholder with a Loaded entry; an error removes the entry and forwards the throwable to
 * errorManager. Every state change posts Changed(id) on the bus, so readers re-query isLoaded or
 * getCount before calling getRecommendation.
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
public class ProductRecommendationsManager implements RecommendationProvider {

    @Bean
    public IxdaDorClient client;

    @Bean
    public EventBus bus;

    @Bean
    public ErrorManager errorManager;

    /**
     * Each entry is either a Loading placeholder with null details or a Loaded result. An absent
     * key means the product was never requested, its load failed, or clear() was called.
     */
    public final Map<Integer, ProductRecommendationsLoader> products = new HashMap<>();

    public enum ProductState{Loading, Loaded}

    @Override
    public int getCount(int productTextId) {
        // This guard keeps getRecommendations from dereferencing a missing entry; a placeholder or
        // unknown id yields 0.
        if (!isLoaded(productTextId)) {
            return 0;
        }
        final Recommendations recommendations = getRecommendations(productTextId);
        return recommendations == null ? 0 : recommendations.size();
    }

    @Override
    public Product getRecommendation(int productTextId, int i) {
        // Requires isLoaded(productTextId) and i below getCount. An unknown id throws a
        // NullPointerException inside getRecommendations.
        return getRecommendations(productTextId).get(i);
    }

    @Override
    public List<Product> getProducts(int productTextId) {
        // Both a missing entry and a Loading placeholder, whose details are null, fall through to
        // a new empty Recommendations.
        final ProductRecommendationsLoader productRecommendationsLoader = products.get(productTextId);
        if (productRecommendationsLoader != null && productRecommendationsLoader.getProductDetails() != null) {
            return productRecommendationsLoader.getProductDetails();
        }
        return new Recommendations();
    }

    @Override
    public boolean isLoaded(int productTextId) {
        return products.containsKey(productTextId) && products.get(productTextId).isLoaded();
    }

    @Override
    public boolean isLoading(int productTextId) {
        return products.containsKey(productTextId) && products.get(productTextId).isLoading();
    }

    @SupposeUiThread
    @Override
    public void loadRecommendations(int productId) {
        // Only an in-flight load is deduplicated. A Loaded entry is overwritten below by a fresh
        // placeholder, so calling this again forces a reload.
        if (isLoading(productId)) {
            Timber.w("already loading product details, id %s", productId);
            return;
        }
        // The placeholder is stored and announced before the fetch starts, so isLoading is already
        // true for any repeat call and listeners can show progress.
        products.put(productId, new ProductRecommendationsLoader());
        notifyChanged(productId);
        loadProductInBkg(productId);
    }

    @Background
    public void loadProductInBkg(final int productId) {
        // Results are observed on the main thread, so every map change made by updateProduct and
        // onLoadError happens there.
        client.getProductRecommendation(productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(i -> updateProduct(productId, i), e -> onLoadError(productId, e));
    }

    @UiThread
    public void updateProduct(int productId, Recommendations product) {
        products.put(productId, new ProductRecommendationsLoader(product));
        notifyChanged(productId);
    }

    @UiThread
    public void onLoadError(int productId, Throwable e) {
        // The entry is removed rather than marked failed. Afterwards isLoaded and isLoading are
        // both false, so a later loadRecommendations retries.
        products.remove(productId);
        notifyChanged(productId);
        errorManager.onError(this, e);
    }

    public void clear() {
        products.clear();
    }



    /**
     * Throws a NullPointerException when no entry exists for the id; callers check isLoaded first.
     */
    public final Recommendations getRecommendations(int productTextId) {
        return products.get(productTextId).getProductDetails();
    }

    public final void notifyChanged(final int id) {
        bus.post(new Changed(id));
    }

    /**
     * Pairs the fetched details with a state. The no-argument constructor makes the Loading
     * placeholder, and the one-argument constructor makes a Loaded entry.
     */
    public class ProductRecommendationsLoader {

        public Recommendations productDetails;
        public ProductState state;

        public ProductRecommendationsLoader() {
            this.state = ProductState.Loading;
        }

        public ProductRecommendationsLoader(Recommendations productDetails) {
            this.productDetails = productDetails;
            this.state = ProductState.Loaded;
        }

        public Recommendations getProductDetails() {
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
    }


    public class Changed {
        public int id;

        public Changed(int id) {
            this.id = id;
        }
    }
}
