/*
 * Caches, per product id, the seasons and the episode list of each season, fetches them from
 * IxdaDorClient on demand and announces every change on the event bus. Callers start with
 * loadSeasons, which stores a Loading ProductLoader. The client result comes back on the main
 * thread through updateSeasons, and injectSeasons replaces that loader with a Loaded one. Episodes
 * are stored only while a Loaded loader exists, and pendingEpisodes tracks which (product, season)
 * pairs are being fetched so that repeated requests are skipped.
 */
package pl.prilatro.obvolor.portal.managers;

import android.util.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.UiThread;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ext.EpisodesExtKt;
import pl.prilatro.obvolor.portal.utils.ext.SeasonsExtKt;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class SeasonEpisodeManager {
    @Bean
    public EventBus bus;
    @Bean
    public ErrorManager errorManager;
    @Bean
    public Strings strings;
    @Bean
    public IxdaDorClient client;

    /**
     * True only when a ProductLoader exists and its map has an entry for seasonId; an entry
     * holding an empty list still counts as loaded.
     */
    public boolean areEpisodesLoaded(int productId, int seasonId) {
        ProductLoader loader = this.products.get(productId);
        if (loader == null) {
            return false;
        } else {
            return loader.getEpisodes().containsKey(seasonId);
        }
    }

    /**
     * Unlike the other accessors this one does no presence check, so a ProductLoader must already
     * exist for productId; a Loading loader gives 0 because getSeasons substitutes an empty list.
     */
    public int countSeasons(int productId) {
        return products.get(productId).getSeasons().size();
    }

    /**
     * Returns a fresh empty list before seasons are Loaded and when the season has no stored
     * entry, so callers need no null checks; otherwise it returns the stored list itself.
     */
    public List<Episode> getEpisodes(int productId, int seasonId) {
        if (!isSeasonsLoaded(productId)) return new ArrayList<>();
        ProductLoader loader = this.products.get(productId);
        List<Episode> episodes = loader.getEpisodes().get(seasonId);
        return episodes == null ? new ArrayList<>() : episodes;
    }

    public List<Season> getSeasons(int key) {
        if (!isSeasonsLoaded(key)) return new ArrayList<>();
        return products.get(key).getSeasons();
    }

    public final void injectEpisodes(int productId, int seasonId, List<Episode> episodes) {
        ProductLoader loader = products.get(productId);
        if (loader == null || loader.isLoading()) {
            // Without loaded seasons there is nothing to link the episodes to, so they are not
            // stored. loadEpisodes can request them again once seasons are loaded.
            return;
        }
        // Links the list to its Season, replaces any earlier list for that season, and then posts
        // EpisodesChanged.
        loader.setEpisodes(seasonId, episodes);
        notifyEpisodesChanged(productId, seasonId);
    }

    /**
     * Replaces any previous loader, which also drops every episode list cached for the product.
     * Seasons are announced before the optional episodes are stored, and injectEpisodes keeps
     * episodes only once this Loaded loader is in place.
     */
    public void injectSeasons(int productId, List<Season> seasons, Integer seasonId, List<Episode> episodes) {
        this.products.put(productId, new ProductLoader(seasons));
        notifySeasonsChanged(productId, seasonId);
        if ((seasonId != null) && (episodes != null)) {
            injectEpisodes(productId, seasonId, episodes);
        }
    }

    public boolean isLoadingSeasons(int productId) {
        if (!products.containsKey(productId)) {
            return false;
        }
        return products.get(productId).isLoading();
    }

    public boolean isSeasonsLoaded(int productId) {
        if (!products.containsKey(productId)) {
            return false;
        }
        return products.get(productId).isLoaded();
    }

    /**
     * Each guard logs and returns without a request: while seasons are still loading, while the
     * same pair is pending, or once its list is cached.
     */
    public void loadEpisodes(int productId, int seasonId) {
        if (isLoadingSeasons(productId)) {
            Timber.d("loadEpisodes: isLoadingSeasons=true serialId=%s seasonId=%s", productId, seasonId);
            return;
        }
        if (isLoadingEpisodes(productId, seasonId)) {
            Timber.d("loadEpisodes: isLoadingEpisodes=true serialId=%s seasonId=%s", productId, seasonId);
            return;
        }
        if (areEpisodesLoaded(productId, seasonId)) {
            Timber.d("loadEpisodes: already loaded serialId=%s seasonId=%s", productId, seasonId);
            return;
        }
        loadEpisodesInt(productId, seasonId);
    }

    /**
     * Moves both outcomes to the main thread, where updateEpisodes or onLoadEpisodesError clears
     * the pair's pending mark.
     */
    @Background
    public void loadEpisodesInBkg(int productId, int seasonId) {
        client.getEpisodes(productId, seasonId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(episodes -> updateEpisodes(productId, seasonId, episodes),
                        error -> onLoadEpisodesError(productId, seasonId, error));
    }

    @SupposeUiThread
    public void loadSeasons(int productId) {
        if (productId == 0) return;
        if (isLoadingSeasons(productId)) {
            Timber.d("already loading seasons, id %s", productId);
            return;
        }
        if (isSeasonsLoaded(productId)) {
            Timber.d("isSeasonsLoaded, id %s", productId);
            return;
        }
        // The Loading placeholder goes in before the fetch starts, so a second call made before
        // the result arrives is stopped by the isLoadingSeasons check.
        products.put(productId, new ProductLoader());
        loadSeasonsInBkg(productId);
    }

    /**
     * Runs on the serial queue seasons_task_sid, so season requests start one after another; any
     * client failure is wrapped in ApiException before it reaches onLoadSeasonsError.
     */
    @Background(serial = "seasons_task_sid")
    public void loadSeasonsInBkg(int serialId) {
        Timber.d("loadSeasonsInBkg id=%s", serialId);
        client.getSeasons(serialId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seasons -> updateSeasons(serialId, seasons),
                        e -> onLoadSeasonsError(serialId, new ApiException(e)));
    }

    @UiThread
    public void onLoadEpisodesError(int productId, int seasonId, Throwable t) {
        finishPendingEpisodes(productId, seasonId);
        errorManager.onError(this, t);
    }

    @UiThread
    public void onLoadSeasonsError(int productId, ApiException e) {
        // Removing the placeholder makes isLoadingSeasons and isSeasonsLoaded both false again, so
        // the retry callback given to errorManager can call loadSeasons and start over.
        // SeasonsChanged carries a null seasonId here.
        products.remove(productId);
        notifySeasonsChanged(productId, null);
        errorManager.onError(this, e, strings.get(R.string.error_cant_get_program_details), () -> loadSeasons(productId));
    }

    @UiThread
    public void updateEpisodes(int productId, int seasonId, List<Episode> episodes) {
        // The pending mark is cleared first, so if injectEpisodes drops the list because the
        // product no longer has Loaded seasons, a later loadEpisodes can request it again.
        finishPendingEpisodes(productId, seasonId);
        injectEpisodes(productId, seasonId, episodes);
    }

    @UiThread
    public void updateSeasons(int productId, List<Season> seasons) {
        injectSeasons(productId, seasons, null, null);
    }

    /**
     * Keyed by product id. A key is absent before loadSeasons and after a seasons error, maps to a
     * Loading loader while seasons are being fetched, and maps to a Loaded one afterwards.
     */
    public final Map<Integer, ProductLoader> products = new HashMap<>();

    // (productId, seasonId) pairs whose episodes are currently being fetched
    public final Set<Pair<Integer, Integer>> pendingEpisodes = new HashSet<>();

    public final void finishPendingEpisodes(int productId, int seasonId) {
        pendingEpisodes.remove(getSeasonDescriptor(productId, seasonId));
    }

    public void clear() {
        products.clear();
    }

    /**
     * android.util.Pair compares both members in equals and hashCode, so a pair newly built from
     * the same ids, for example (5, 2), matches the entry added by loadEpisodesInt.
     */
    public final Pair<Integer, Integer> getSeasonDescriptor(int productId, int seasonId) {
        return Pair.create(productId, seasonId);
    }

    public final boolean isLoadingEpisodes(int productId, int seasonId) {
        return pendingEpisodes.contains(getSeasonDescriptor(productId, seasonId));
    }

    public final void loadEpisodesInt(int productId, int seasonId) {
        pendingEpisodes.add(getSeasonDescriptor(productId, seasonId));
        loadEpisodesInBkg(productId, seasonId);
    }

    @SupposeUiThread
    public void notifyEpisodesChanged(int productId, int seasonId) {
        bus.post(new EpisodesChanged(productId, seasonId));
    }

    @SupposeUiThread
    public void notifySeasonsChanged(int productId, Integer seasonId) {
        bus.post(new SeasonsChanged(productId, seasonId));
    }

    public enum ProductState {
        Loading,
        Loaded
    }

    /**
     * seasons stays null while Loading. state is final, so a product moves from Loading to Loaded
     * only when a new loader is put into products.
     */
    public class ProductLoader {
        public final ProductState state;
        public final Map<Integer, List<Episode>> episodes = new HashMap<>();
        public List<Season> seasons;

        public ProductLoader() {
            this.state = ProductState.Loading;
        }

        public ProductLoader(List<Season> seasons) {
            this.seasons = seasons;
            this.state = ProductState.Loaded;
        }

        public Map<Integer, List<Episode>> getEpisodes() {
            return episodes;
        }

        public List<Season> getSeasons() {
            if (seasons == null) return new ArrayList<>();
            return seasons;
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

        /**
         * Each episode is linked to the Season that findSeason picks from seasons by seasonId.
         */
        public void setEpisodes(int seasonId, List<Episode> episodes) {
            EpisodesExtKt.addSeasonToEpisodes(episodes, SeasonsExtKt.findSeason(seasons, seasonId));
            this.episodes.put(seasonId, episodes);
        }
    }

    public class EpisodesChanged {
        public int getSeasonId() { return seasonId; }

        public int getSerialId() { return serialId; }

        public EpisodesChanged(int serialId, int seasonId) {
            this.serialId = serialId;
            this.seasonId = seasonId;
        }

        public int serialId;
        public int seasonId;
    }

    /**
     * seasonId is null after a seasons result or error, and holds a value only when injectSeasons
     * is given one.
     */
    public class SeasonsChanged {
        public Integer getSeasonId() {
            return seasonId;
        }

        public int getSerialId() {
            return serialId;
        }

        public SeasonsChanged(int serialId, Integer seasonId) {
            this.serialId = serialId;
            this.seasonId = seasonId;
        }

        public int serialId;
        public Integer seasonId;
    }
}
