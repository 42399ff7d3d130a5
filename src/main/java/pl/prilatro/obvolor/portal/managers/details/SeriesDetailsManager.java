/*
 * Tracks, per series id, whether its details are loading, loaded or blocked by parental control,
 * and fetches them through a chain of four client calls: the series details, its seasons, the
 * first season's episodes, then the VOD details of the first episode. loadDetails puts a Loading
 * entry into products and starts the chain. Each step observes on the main thread and starts the
 * next, and any failure goes to onLoadError. The last step, updateProduct, stores a Loaded entry
 * and hands seasons and episodes to seasonEpisodeManager, and each change is announced by posting
 * a Changed event for the id on the bus.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.UiThread;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager;
import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.models.ProductType;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;

@EBean(scope = EBean.Scope.Singleton)
public class SeriesDetailsManager implements ProductDetailsProvider
{
    @Bean public IxdaDorClient client;
    @Bean public EventBus bus;
    @Bean public ErrorManager errorManager;
    @Bean public Strings strings;
    @Bean public SeasonEpisodeManager seasonEpisodeManager;

    /**
     * One loader per series id; an id with no entry counts as neither loading, loaded nor locked.
     * Results and errors that arrive after cancel or clear removed their entry are dropped, since
     * updateProduct and onLoadError both check containsKey first.
     */
    public final Map<Integer, ProductLoader> products = new HashMap<>();
    /**
     * Id of the most recent loadDetails call; onLoadError shows an API error message only for this
     * id, so a failure of an earlier series stays silent.
     */
    public int latestProductId;

    @Override
    public boolean isLoading(int id)
    {
        if(!products.containsKey(id))
            return false;
        return products.get(id).isLoading();
    }

    @Override
    public boolean isLoaded(int id)
    {
        if(!products.containsKey(id))
            return false;
        return products.get(id).isLoaded();
    }

    @Override
    public boolean hasAdultProtectionError(int id)
    {
        if(!products.containsKey(id))
            return false;
        return products.get(id).isParentLock();
    }

    @Override
    @SupposeUiThread
    public void loadDetails(int id)
    {
        // Set before the isLoading check, so repeating a request for a series already in flight
        // still makes its failure the one that is shown.
        this.latestProductId = id;
        if(isLoading(id))
            return;

        // A Loaded or parental-lock entry is overwritten here, so calling again refetches unless a
        // load is already running.
        products.put(id, new ProductLoader());
        notifyChanged(id);

        loadProductInBkg(id);
    }

    @Background
    public void loadProductInBkg(int id)
    {
        client.getSeriesDetails(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(details -> getSeasons(details, id), e -> onLoadError(id, e));
    }

    public final void getSeasons(ProductDetails details, int id)
    {
        client.getSeasons(details.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seasons -> getEpisodes(id, details, seasons), e -> onLoadError(id, e));
    }

    public final void getEpisodes(int id, ProductDetails details,  List<Season> seasons)
    {
        // Only the first season's episodes are fetched, so the list is expected to hold at least
        // one season.
        int firstSeasonId = seasons.get(0).getId();
        client.getEpisodes(details.getId(), firstSeasonId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(episodes -> getVod(details, seasons, firstSeasonId, episodes, id), e -> onLoadError(id, e));
    }

    public final void getVod(ProductDetails details, List<Season> seasons, int firstSeasonId, List<Episode> episodes, int id)
    {
        // With no episodes there is nothing to ask VOD details for, so the series is marked loaded
        // with null episode details.
        if(episodes == null || episodes.isEmpty())
        {
            updateProduct(id, details, seasons, firstSeasonId, episodes, null);
            return;
        }
        int firstEpisodeId = episodes.get(0).getId();
        client.getProductVod(firstEpisodeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vodDetails -> {
                    updateProduct(
                            id,
                            details,
                            seasons,
                            firstSeasonId,
                            episodes,
                            vodDetails);
                },
                e -> onLoadError(id, e));
    }

    @UiThread
    public void onLoadError(int id, Throwable e)
    {
        // A missing entry means the load was cancelled or cleared, so the error is ignored.
        if(!this.products.containsKey(id))
            return;

        // Errors other than ApiException are reported through the generic path with no retry, and
        // unlike API errors they are reported even when id is not latestProductId.
        if(!(e instanceof ApiException))
        {
            errorManager.onError(this, e);
            products.remove(id);
            notifyChanged(id);
            return;
        }

        ApiException ex = (ApiException) e;
        // A parental-control error leaves an AdultProtection entry, so hasAdultProtectionError(id)
        // returns true; any other API error removes the entry so the next loadDetails starts
        // afresh.
        if(ex.isParentalControlError())
            products.put(id, new ProductLoader(true));
        else
            products.remove(id);
        notifyChanged(id);

        if(id != latestProductId)
            return;

        // By default the user gets the generic message and may retry; the three item error codes
        // below switch to a specific message and turn retry off, and any other code keeps the
        // default.
        boolean allowRetry = true;
        String message = strings.get(R.string.error_cant_load_vod_details);


        if(!TextUtils.isEmpty(ex.getErrorCode()))
        {
            ErrorCode error = ErrorCode.fromString(ex.getErrorCode());

            switch (error)
            {
                case ITEM_NOT_EXISTS:
                    allowRetry = false;
                    message = strings.get(R.string.error_item_not_exists);
                    break;
                case ITEM_NOT_AVAILABLE:
                    allowRetry = false;
                    message = strings.get(R.string.error_item_not_available);
                    break;
                case ITEM_NOT_AVAILABLE_ON_PLATFORM:
                    allowRetry = false;
                    message = strings.get(R.string.error_item_not_available_on_platform);
                    break;
            }
        }

        // Retry calls loadDetails again; the entry is no longer Loading at this point, so that
        // call starts a new chain.
        ErrorManager.ErrorRetry retry = allowRetry ? () -> loadDetails(id) : null;
        errorManager.onError(this, ex, message, retry, id, ProductType.Serial);
    }

    @UiThread
    public void updateProduct(int id, ProductDetails details, List<Season> seasons, Integer seasonId, List<Episode> episodes, ProductDetails vod)
    {
        if(!products.containsKey(id))
            return;

        // Stored and announced under the id reported by details rather than under the requested
        // id.
        products.put(details.getId(), new ProductLoader(details, vod));
        seasonEpisodeManager.injectSeasons(id, seasons, seasonId, episodes);
        notifyChanged(details.getId());
    }

    /**
     * Drops every entry without posting any Changed event; responses still pending for them are
     * then ignored.
     */
    public void clear()
    {
        products.clear();
    }

    public void cancel(int id)
    {
        products.remove(id);
        notifyChanged(id);
    }

    @Override
    public ProductDetails getProductDetails(int id)
    {
        // Returns the VOD details of the first episode, which are null when the first season had
        // no episodes. An id with no entry throws NullPointerException, so call this only once
        // isLoaded(id) is true.
        return products.get(id).getEpisodeDetails();
    }

    @Override
    public ProductDetails getSerialDetails(int id)
    {
        // Returns the series details themselves, with the same entry requirement as
        // getProductDetails.
        return products.get(id).getProductDetails();
    }

    public final void notifyChanged(int id)
    {
        bus.post(new Changed(id));
    }

    public enum ProductState
    {
        Loading,
        Loaded,
        AdultProtection
    }

    public class ProductLoader
    {
        public ProductDetails productDetails, episodeDetails;
        public MovieDetailsManager.ProductState state;

        public ProductLoader()
        {
            state = MovieDetailsManager.ProductState.Loading;
        }

        public ProductLoader(ProductDetails productDetails, ProductDetails episodeDetails)
        {
            this.productDetails = productDetails;
            this.episodeDetails = episodeDetails;
            state = MovieDetailsManager.ProductState.Loaded;
        }

        /**
         * The argument is not read; any call creates an AdultProtection entry with no details.
         */
        public ProductLoader(boolean adultProtection)
        {
            state = MovieDetailsManager.ProductState.AdultProtection;
        }

        public boolean isLoading()
        {
            return state == MovieDetailsManager.ProductState.Loading;
        }

        public boolean isLoaded()
        {
            return state == MovieDetailsManager.ProductState.Loaded;
        }
        public boolean isParentLock()
        {
            return state == MovieDetailsManager.ProductState.AdultProtection;
        }

        public ProductDetails getEpisodeDetails()
        {
            return episodeDetails;
        }

        public ProductDetails getProductDetails()
        {
            return productDetails;
        }

        public MovieDetailsManager.ProductState getState() {
            return state;
        }
    }

    /**
     * Posted whenever the entry for id is added, replaced or removed.
     */
    public class Changed
    {
        public int id;
        public Changed(int id)
        {
            this.id = id;
        }
        public int getId()
        {
            return id;
        }
    }
}
