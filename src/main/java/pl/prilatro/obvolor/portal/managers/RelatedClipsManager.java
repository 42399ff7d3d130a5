/*
 * Fetches clips related to a product, caches them in memory and announces each result on the event
 * bus as ClipsForSeasonProductLoadedEvent. productsToClipsMap holds one entry per requested
 * product id, and clips indexes every fetched clip by its own id. The singleton scope keeps both
 * maps for the life of the process. A failed load clears its entry and offers a retry through the
 * error manager.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;

@EBean(scope = EBean.Scope.Singleton)
public class RelatedClipsManager {
    @Bean
    public ErrorManager errorManager;
    @Bean
    public Strings strings;
    @Bean
    public IxdaDorClient client;

    @Bean
    public EventBus bus;

    @Bean
    public TvProductDetailsProvider productDetailsProvider;

    public final Map<Integer, List<Product>> productsToClipsMap = new HashMap<>();
    public final Map<Integer, Product> clips = new HashMap<>();

    /**
     * Emits true when the list for productId is non-empty, and false when it is empty or the
     * request fails, so subscribers never receive an error.
     */
    public Single<Boolean> areClipsAvailable(int productId) {
        return client.getClips(productId)
                .map((list) -> list.size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false);
    }

    /**
     * Example for product 7: the first call stores a null marker and sends the request. A second
     * call before the response finds the marker and returns without posting. Once the list is
     * loaded, every later call re-posts the cached list at once, with no network call.
     */
    public void loadClipsForProductId(int productId) {
        if (productsToClipsMap.containsKey(productId)) {
            if (productsToClipsMap.get(productId) != null) {
                bus.post(new ClipsForSeasonProductLoadedEvent(productId, productsToClipsMap.get(productId)));
            }
            return;
        }

        // a null entry marks a request in progress
        productsToClipsMap.put(productId, null);

        client.getClips(productId)
                .doOnSuccess(list -> {
                    for (Product clip : list) {
                        clips.put(clip.getId(), clip);
                        productDetailsProvider.injectProduct(clip);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clips -> {
                    productsToClipsMap.put(productId, clips);
                    bus.post(new RelatedClipsManager.ClipsForSeasonProductLoadedEvent(productId, clips));
                }, throwable -> {
                    final String message = strings.get(R.string.error_cant_get_program_details);
                    // Removing the marker lets the retry callback, or any later call, start a
                    // fresh request instead of returning early.
                    productsToClipsMap.remove(productId);
                    errorManager.onError(this, throwable, message, () -> {
                        loadClipsForProductId(productId);
                    });
                });
    }

    public class ClipsForSeasonProductLoadedEvent {
        public List<Product> clips;
        public int productId;

        public ClipsForSeasonProductLoadedEvent(int productId, List<Product> clips) {
            this.productId = productId;
            this.clips = clips;
        }

        public List<Product> getClips() {
            return clips;
        }

        public int getProductId() {
            return productId;
        }
    }
}
