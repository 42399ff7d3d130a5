/*
 * Caches product details per product id and loads missing entries through the API client, choosing
 * a loader by product type. loadDetails marks an id as loading and resolves the type first when
 * none was passed. It then dispatches to the serial, movie or clip, episode, live or EPG programme
 * loader. Each loader ends in onTranslateSuccess, which stores a DetailsHolder, or in onError,
 * which records a message. Both then clear the loading mark and post a Changed event on the bus,
 * which is the signal to re-read getProduct, getEpisode or errors.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import pl.prilatro.obvolor.portal.App;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.EpgManager;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager;
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager;
import pl.prilatro.obvolor.portal.models.Bookmarks;
import pl.prilatro.obvolor.portal.models.Epg;
import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Go3Toast;
import pl.prilatro.obvolor.portal.utils.ScheduleHelper;
import pl.prilatro.obvolor.portal.utils.Strings;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class TvProductDetailsProvider {

    /**
     * Bus event posted when a load ends: ids holds the ids it concerns and isSuccess tells whether
     * details were stored or an error was recorded.
     */
    public class Changed {
        public final Set<Integer> ids;
        public final boolean isSuccess;

        public Changed(Set<Integer> ids, boolean isSuccess) {
            this.ids = ids;
            this.isSuccess = isSuccess;
        }

        /**
         * A null id never matches, so a listener can pass an id it may not have yet.
         */
        public boolean isFor(Integer productId) {
            return productId != null && ids.contains(productId);
        }

        public boolean isSuccess() { return isSuccess; }

        @Override
        public String toString() {
            return "TvProductDetailsProvider.Changed(ids="+ids+")";
        }
    }

    /**
     * Cached entry for one id: product is the loaded item, and episode is set only by serial
     * loading, where it holds the chosen episode's details; the one-argument constructor leaves it
     * null.
     */
    public class DetailsHolder {
        public Product product;
        public Product episode;

        public DetailsHolder(Product product, Product episode) {
            this.product = product;
            this.episode = episode;
        }

        public DetailsHolder(Product product) {
            this.product = product;
        }

        public Product getProduct() {
            return this.product;
        }

        public Product getEpisode() {
            return this.episode;
        }

        public int getId() {
            return this.product.getId();
        }
    }

    /**
     * Ids with a request in flight; loadDetails skips an id already here, so repeated calls during
     * a load start one request only.
     */
    public Set<Integer> loading = new HashSet<>();
    /**
     * Results keyed by requested id; reloads overwrite entries and nothing here removes them, so a
     * failed reload keeps the earlier result.
     */
    public Map<Integer, DetailsHolder> details = new HashMap<>();
    /**
     * Last error message per id, cleared when a new load of that id starts.
     */
    public Map<Integer, String> errors = new HashMap<>();

    @Bean public IxdaDorClient client;
    @Bean public EpgManager epgManager;
    @Bean public WatchedManager watchedManager;
    @Bean public ScheduleHelper scheduleHelper;
    @Bean public SeasonEpisodeManager seasonEpisodeManager;
    @Bean public ErrorManager errorManager;
    @Bean public Strings strings;
    @Bean public EventBus bus;
    @RootContext public App context;

    public Product getProduct(int productId) {
        Timber.d("getProduct %d", productId);
        // Returns null for an id that has never loaded successfully.
        Product product = details.get(productId) == null ? null : details.get(productId).getProduct();
        Timber.d("getProduct %d: %s", productId, product != null ? "exists" : "null");
        return product;
    }

    /**
     * For an episode id the cached product is the episode itself; for a serial it is the episode
     * chosen during serial loading, which is null when the season had no episodes.
     */
    public Product getEpisode(int productId) {
        Timber.d("getEpisode %d", productId);
        if(details.get(productId) == null) {
            Timber.d("getEpisode %d: %s", productId, "null");
            return null;
        } else if(details.get(productId).getProduct().isEpisode()) {
            return details.get(productId).getProduct();
        } else {
            return details.get(productId).getEpisode();
        }
    }

    public void loadDetails(int productId) {
        loadDetails(productId, null, null);
    }
    /**
     * type may be null or empty, and then loadDetailsBkg asks the API for it first; episodeId only
     * matters for serials, where it selects the season to open.
     */
    public void loadDetails(int productId, String type, Integer episodeId) {
        Timber.d("loadDetails %d, %s", productId, type);
        // The id stays in loading until onError or onTranslateSuccess runs, so this return blocks
        // duplicate requests.
        if(isLoading(productId))
            return;

        Timber.d("loadDetails %d, %s - start loading!", productId, type);
        onLoadingStarted(productId);
        // The EPG programme loader matches its channel against the loaded channels, and the serial
        // loader picks an episode from the watched bookmarks.
        loadDetailsBkg(productId, type, epgManager.getLoadedChannels(), watchedManager.getWatched(), episodeId);
    }

    /**
     * unsafeLoadSerial blocks on each API call, so it runs off the UI thread; any failure ends as
     * onError for the serial id, with non-API throwables wrapped.
     */
    @Background
    public void loadSerial(int serialId, List<Bookmarks.ProductWrapper> watched, Integer episodeId) {
        try {
            unsafeLoadSerial(serialId, watched, episodeId);
        } catch (ApiException ex) {
            onError(serialId, ex);
        } catch (Throwable t) {
            onError(serialId, new ApiException(t));
        }
    }

	/**
	 * REUSE runs the put at once when already on the UI thread; from the serial loader's
	 * background thread it is posted instead.
	 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	public void injectProduct(Product productDetails) {
		details.put(productDetails.getId(), new DetailsHolder(productDetails));
	}

    @UiThread
	public void injectSeasons(int productId, List<Season> seasons, Integer seasonId, List<Episode> episodes) {
        seasonEpisodeManager.injectSeasons(productId, seasons, seasonId, episodes);
    }

    /**
     * Fetches the serial, its seasons, one season's episodes and one chosen episode's details,
     * then publishes them. The episode is picked from the first bookmark of this serial, then the
     * first episode whose schedule tags are None, then the first episode.
     */
    public final void unsafeLoadSerial(int serialId, List<Bookmarks.ProductWrapper> watched, Integer episodeId) {
        Timber.d("loadSerial %d", serialId);

        ProductDetails currentSerial;
        List<Season> seasons;
        ProductDetails preSelectedEpisode;
        Integer seasonId;

        try {
            currentSerial = this.client.getSeriesDetails(serialId).blockingGet();
            // Seasons are reversed for descending serials; episodes follow the opposite rule in
            // maybeReverseEpisodes.
            seasons = maybeReverseSeasons(this.client.getSeasons(currentSerial.getId()).blockingGet(), currentSerial.isSortDesc());

            // An empty season list is pushed into the NullPointerException path so it reports
            // ITEM_NOT_EXISTS like a missing serial.
            if (seasons.isEmpty())
                throw new NullPointerException();

            if(episodeId != null) {
                preSelectedEpisode = this.client.getEpisode(episodeId).blockingGet();
                // Opens the season holding the pre-selected episode; when no season matches, the
                // first season in the list is used.
                seasonId = seasons.stream()
                    .filter(s -> s.getId() == preSelectedEpisode.getSeason().getId())
                    .findFirst()
                    .map(s -> s.getId()).orElse(seasons.get(0).getId());
            } else {
                seasonId = seasons.get(0).getId();
                preSelectedEpisode = null;
            }

        } catch (NullPointerException e) {
            // Any null met in the block above, such as a missing serial or season list, ends the
            // load with ITEM_NOT_EXISTS.
            onError(serialId, new ApiException(ApiException.Type.Server, ErrorCode.ITEM_NOT_EXISTS.value));
            return;
        }

        // Only the opened season's episodes are fetched here; other seasons are fetched below just
        // when a bookmark points into them.
        List<Episode> episodes = this.client.getEpisodes(currentSerial.getId(), seasonId).blockingGet();

        // only the first bookmark of this serial decides which episode is selected
        Product watchedEpisode = null;
        for (Bookmarks.ProductWrapper wrapper : watched) {
            if (wrapper == null)
                continue;
            Product x = wrapper.getItem();
            // Skips bookmarks of other serials and those without a season.
            if (x == null || x.getSerialId() == null || x.getSerialId() != serialId || x.getSeason() == null)
                continue;
            // A bookmark not marked watched is resumed as it is.
            if (!wrapper.isWatched()) {
                Timber.i("watched, get this");
                watchedEpisode = x;
                break;
            }
            Timber.i("watched, get next");
            // For a watched bookmark its season's episodes are walked in maybeReverseEpisodes
            // order and the entry met just before the bookmarked one is taken; for a walked list
            // of ids [30, 20, 10] and a bookmark on 20, prevE is 30.
            List<Episode> watchedSeasonEpisodes = this.maybeReverseEpisodes(episodes, currentSerial.isSortDesc());
            // The bookmark may lie in a season other than the opened one, so that season's
            // episodes are fetched and reordered the same way.
            if (x.getSeason().getId() != seasonId) {
                Timber.i("watched, get changeSeason");
                watchedSeasonEpisodes = this.maybeReverseEpisodes(this.client.getEpisodes(currentSerial.getId(), x.getSeason().getId()).blockingGet(), currentSerial.isSortDesc());
            }
            Product prevE = null;
            Iterator<Episode> eIter = watchedSeasonEpisodes.iterator();
            while (eIter.hasNext()) {
                Product e = eIter.next();
                if (e.getId() == x.getId()) {
                    Timber.i("watched, get prevE " + prevE);
                    // When the bookmarked entry comes first, the last entry of the season listed
                    // just before its season is used; if its season is first in seasons, prevE
                    // stays null.
                    if (prevE == null) {
                        // get last episode of the previous season
                        Season prevSeason = null;
                        for (Season s : seasons) {
                            if (s.getId() == x.getSeason().getId() && prevSeason != null) {
                                Timber.i("watched, get next season Episodes");
                                List<Episode> prevSeasonEpisodes = this.maybeReverseEpisodes(this.client.getEpisodes(currentSerial.getId(), prevSeason.getId()).blockingGet(), currentSerial.isSortDesc());
                                prevE = prevSeasonEpisodes.get(prevSeasonEpisodes.size() - 1);
                            }
                            prevSeason = s;
                        }
                    }
                    watchedEpisode = prevE;
                    break;
                }
                prevE = e;
            }
            // Stops after the first matching bookmark even when its episode was not found, leaving
            // watchedEpisode null for the fallbacks below.
            break;
        }

        // No bookmark decided, so the first episode of the opened season, in API order, whose
        // schedule tags are None is chosen.
        if (watchedEpisode == null && episodes != null) {
            Iterator<Episode> iterator = episodes.iterator();
            while (iterator.hasNext()) {
                Product e = iterator.next();
                if (scheduleHelper.getTags(e) == ScheduleHelper.Type.None) {
                    watchedEpisode = e;
                    break;
                }
            }
        }
        // With no episodes at all the serial is stored without an episode.
        if(watchedEpisode == null)
            watchedEpisode = episodes != null && !episodes.isEmpty() ? episodes.get(0) : null;
        if (watchedEpisode != null) {
            Timber.i("watched, get selected: " + watchedEpisode.getSeasonNumber() + " " + watchedEpisode.getEpisode());
        }
        // The chosen episode's full VOD details fill the holder's episode slot read by getEpisode.
        ProductDetails watchedEpisodeDetails = watchedEpisode != null ? client.getProductVod(watchedEpisode.getId()).blockingGet() : null;

		// All three calls are posted to the UI thread in this order, so the seasons and
		// pre-selected episode are in place before onTranslateSuccess stores the serial and fires
		// Changed.
		injectSeasons(serialId, seasons, seasonId, episodes);
        if(preSelectedEpisode != null)
    		injectProduct(preSelectedEpisode);
		DetailsHolder holder = new DetailsHolder(currentSerial, watchedEpisodeDetails);
		onTranslateSuccess(serialId, holder);
	}

    /**
     * Reverses when the serial is not sorted descending, the opposite of maybeReverseSeasons, and
     * passes null through; Lists.reverse returns a reversed view.
     */
    public final List<Episode> maybeReverseEpisodes(List<Episode> episodes, boolean isSortDesc) {
        return !isSortDesc && episodes != null ? Lists.reverse(episodes) : episodes;
    }

    /**
     * Reverses only for descending serials and passes null through.
     */
    public final List<Season> maybeReverseSeasons(List<Season> seasons, boolean isSortDesc) {
        return seasons == null ? null : isSortDesc ? Lists.reverse(seasons) : seasons;
    }

    @SuppressLint("CheckResult")
    public void loadDetailsBkg(int productId, String productType, List<Epg> lives, List<Bookmarks.ProductWrapper> watched, Integer episodeId) {
        Timber.d("get details request " + productId + "/" + productType);
        // Without a type the item is looked up first, and its type then drives loadDetails_ on the
        // main thread; a failed lookup ends the load through onTranslateError.
        if (TextUtils.isEmpty(productType)) {
            client.getItemById(productId)
                .map(itemRef -> itemRef.getType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    type -> loadDetails_(productId, type, lives, watched, episodeId),
                    error -> onTranslateError(productId, error)
                );
        } else {
            loadDetails_(productId, productType, lives, watched, episodeId);
        }
    }

    public final void loadDetails_(int productId, String productType, List<Epg> lives, List<Bookmarks.ProductWrapper> watched, Integer episodeId) {
        // A bare product built from id and type, used here only for its type checks.
        Product product = Product.makeSimple(productId, productType);
        Timber.d("loadDetails_ %d, %s lives.size=%d watched.size=%d", productId, productType, lives.size(), watched.size());

	    try {
		    // Types are tested in this order; an unrecognised type is reported as ITEM_NOT_EXISTS
		    // through the catch below, which also clears the loading mark.
		    if(product.isSerial())
			    loadSerial(product.getId(), watched, episodeId);
		    else if(product.isVod() || product.isClip())
			    loadMovie(product.getId());
		    else if(product.isEpisode())
			    loadEpisode(product.getId(), watched);
		    else if(product.isLive())
			    loadLive(productId);
		    else if(product.isLiveEpgProgramme())
			    loadEpgProgramme(productId, lives);
		    else
			    throw new ApiException(ApiException.Type.Server, ErrorCode.ITEM_NOT_EXISTS.value);
	    } catch (ApiException e) {
		    Timber.d(e);
		    onError(productId, e);
	    }
    }

	/**
	 * Serves both VOD and clip products; the holder has no episode.
	 */
	@SuppressLint("CheckResult")
	public final void loadMovie(int productId) {
		client.getProductVod(productId)
			.map(vodProduct -> new DetailsHolder(vodProduct))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				holder -> onTranslateSuccess(productId, holder),
				error -> onError(productId, error)
			);
	}


	@SuppressLint("CheckResult")
	public final void loadEpgProgramme(int productId, List<Epg> lives) {
		// Fetches the programme and attaches its live channel: a channel already in lives is
		// reused; otherwise the channel is fetched and also supplies artworks when the programme
		// has none.
		client.getProgramDetails(productId)
			.flatMap(program ->
				Iterables
					.tryFind(lives, x -> x.getId() == program.getLiveId())
					.transform(y -> Single.just(program).doOnSuccess(p -> p.setLive(y)))
					.or(client.getLive(program.getLiveId()).map(live -> {
						program.setLive(live);
						if(program.getArtworks() == null)
							program.setArtworks(live.getArtworks());
						return program;
					}))
			)
			.map(product -> new DetailsHolder(product))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				holder -> onTranslateSuccess(productId, holder),
				error -> onError(productId, error)
			);
	}

	/**
	 * Stores the live under its own id in doOnSuccess and again under the requested id in
	 * onTranslateSuccess.
	 */
	public final void loadLive(int productId) {
		client.getLive(productId)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess(live -> details.put(live.getId(), new DetailsHolder(live)))
			.subscribe(live -> onTranslateSuccess(productId, new DetailsHolder(live)),
				error -> onError(productId, error)
			);
	}

	@SuppressLint("CheckResult")
	public final void loadEpisode(int productId, List<Bookmarks.ProductWrapper> watched) {
		// Stores the episode's own VOD details under productId and, once its serial is found,
		// loads that serial too with this episode pre-selected.
		client.getProductVod(productId)
			.flatMap(episodeVod -> {
				return client
					.getSeriesDetails(episodeVod.getSerialId())
					.doOnSuccess(series -> loadSerial(episodeVod.getSerialId(), watched, productId))
					.map(series -> episodeVod);
			})
			.map(episodeVod -> new DetailsHolder(episodeVod))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				holder -> onTranslateSuccess(productId, holder),
				error -> onError(productId, error)
			);
	}

    @UiThread
    public void onError(int productId, Throwable error) {
        // notify is set only for NoNetwork API errors, which go to errorManager instead of a
        // toast.
        boolean notify = false;
        String toastMsg = null;
        if(error instanceof ApiException) {
            ApiException apiEx = (ApiException) error;
            if (apiEx.getType() != ApiException.Type.NoNetwork) {
                if(!TextUtils.isEmpty(apiEx.getErrorCode())) {
                    // Only three error codes get their own message; other codes and non-API errors
                    // fall back to errorManager.getErrorText.
                    switch (ErrorCode.fromString(apiEx.getErrorCode())) {
                        case ITEM_NOT_EXISTS:
                            toastMsg = strings.get(R.string.error_item_not_exists); break;
                        case ITEM_NOT_AVAILABLE:
                            toastMsg = strings.get(R.string.error_item_not_available); break;
                        case ITEM_NOT_AVAILABLE_ON_PLATFORM:
                            toastMsg = strings.get(R.string.error_item_not_available_on_platform); break;
                    }
                }
            } else {
                notify = true;
            }
        }
        if(toastMsg == null)
            toastMsg = errorManager.getErrorText(error);

        if(notify) {
            errorManager.onError(this, error);
        } else {
            Go3Toast.show(context.getApplicationContext(), toastMsg, Toast.LENGTH_SHORT);
        }

        // The message is kept even when no toast was shown, so errors holds text for every
        // failure.
        errors.put(productId, toastMsg);
        onLoadingFinished(productId, false);
    }

    @UiThread
    public void onTranslateSuccess(int productId, DetailsHolder holder) {
        Timber.d("onTranslateSuccess %d", productId);
        // Replaces any earlier holder for this id.
        details.put(productId, holder);
        onLoadingFinished(productId, true);
    }

    public boolean isLoading(int productId) {
        return loading.contains(productId);
    }

    /**
     * Wraps non-API failures so onError always receives an ApiException.
     */
    public final void onTranslateError(int productId, Throwable error) {
        Timber.e(error, "not loaded product details for id=%d", productId);
	    if (error instanceof ApiException) {
		    Timber.d(error);
		    onError(productId, (ApiException) error);
	    } else {
		    onError(productId, new ApiException(error));
	    }
    }

    /**
     * Each event names exactly one id.
     */
    public final void notifyChanged(int productId, boolean isSuccess) {
        Timber.d("notifyChanged %d", productId);
        bus.post(new Changed(Sets.newHashSet(productId), isSuccess));
    }

    /**
     * Dropping the old error here means errors holds no stale message while a retry runs.
     */
    public void onLoadingStarted(int productId) {
        loading.add(productId);
        errors.remove(productId);
    }

    /**
     * Runs on both outcomes, so an id never stays marked as loading after its loader reports back.
     */
    public void onLoadingFinished(int productId, boolean isSuccess) {
        loading.remove(productId);
        notifyChanged(productId, isSuccess);
    }

    /**
     * Stays true once any load for the id succeeded, even after a later failed reload.
     */
    public boolean isLoaded(int productId) {
        return details.containsKey(productId);
    }
}
