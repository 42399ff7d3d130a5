/*
 * Shows one season's episodes of a series as a horizontal list on a details screen and handles
 * taps on them. Between onResume and onPause the fragment is registered on the event bus. Season
 * clicks, episode-change notices and episodes/clips toggles arrive there and drive loadEpisodes or
 * the view's visibility. Episodes are taken from SeasonEpisodeManager once it has them, sorted by
 * number, then enriched with bookmarks by WatchedManager before being submitted to the adapter.
 * The adapter calls back through the EpisodesAdapterListener methods for images, badges, titles
 * and download eligibility. Network and bookmark subscriptions share one CompositeDisposable that
 * is released in onDestroy.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.PaidManager;
import pl.prilatro.obvolor.portal.managers.ProductNavigator;
import pl.prilatro.obvolor.portal.managers.ProfileManager;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager;
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider;
import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.BadgeHelper;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.FindNextEpisodeUseCase;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ToastUtils;
import pl.prilatro.obvolor.portal.utils.bookmark.LocalProductCache;
import pl.prilatro.obvolor.portal.views.adapters.EpisodesAdapter;

import timber.log.Timber;

@EFragment(R.layout.fragment_section_episodes)
public class EpisodesSectionFragment extends BaseFragment implements EpisodesAdapter.EpisodesAdapterListener {

    @Bean ActionHelper actionHelper;
    @Bean EventBus bus;
    @Bean ErrorManager errorManager;
    @Bean SeasonEpisodeManager seasonEpisodeManager;
    @Bean ImageLoaderBridge imageLoaderBridge;
    @Bean IxdaDorClient client;
    @Bean ToastUtils toastUtils;
    @Bean ProfileManager profileManager;
    @Bean BadgeHelper badgeHelper;
    @Bean TvProductDetailsProvider detailsManager;
    @Bean Strings strings;
    @Bean ProductNavigator productNavigator;
    @Bean WatchedManager watchedManager;
    @Bean PaidManager paidManager;

    /**
     * Start as fragment arguments, but season click events overwrite both ids; a value of 0 means
     * no series or season is selected yet.
     */
    @FragmentArg int seriesId;
    @FragmentArg int seasonId;
    @FragmentArg boolean sortDesc;
    @FragmentArg boolean hidden;

    @ViewById RelativeLayout container;
    @ViewById TextView sectionTitle;
    @ViewById RecyclerView products;

    /**
     * Holds request, bookmark and navigation-action subscriptions for the fragment's whole life;
     * it is disposed in onDestroy, not onPause, so work started before a pause can still finish.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Resolved through Koin only on the first getValue() call, which happens when an episode is
     * clicked.
     */
    private final Lazy<LocalProductCache> localProductCache = KoinJavaComponent.inject(LocalProductCache.class);
    /**
     * Kept apart from the composite so that a newer bookmark lookup can cancel the previous one.
     */
    private Disposable setEpisodesStatusDisposable;

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        // Reloading on every resume picks up episode changes that happened while the fragment was
        // unregistered from the bus.
        loadEpisodes();
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    private void disposeSetEpisodesStatusDisposable() {
        if (setEpisodesStatusDisposable != null && !setEpisodesStatusDisposable.isDisposed()) {
            setEpisodesStatusDisposable.dispose();
        }
    }

    @AfterViews
    void setup() {
        // The hidden argument only sets the initial state; later episodes/clips events can change
        // visibility again.
        getView().setVisibility(hidden ? View.GONE : View.VISIBLE);
        products.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        products.setAdapter(new EpisodesAdapter(this, EpisodesAdapter.ViewHolderType.ON_DETAILS_SCREEN));
    }

    @SuppressWarnings("ConstantConditions")
    @Subscribe
    public void onSeasonClickedEvent(final SeasonsSectionFragment.SeasonClickedEvent event) {
        this.seriesId = event.getSeriesId();
        seasonId = event.getSeasonId();
        loadEpisodes();
        // Tells other bus subscribers which season is now selected, after this section has started
        // loading it.
        bus.post(new StoreSelectedSeasonIdEvent(seasonId));
    }

    @Subscribe
    public void onEpisodesOrClipsSetUpVisibilityEvent(final EpisodesOrClipsSectionFragment.OnEpisodesOrClipsClickedEvent event){
        int value;
        // A value of 0 means the episodes tab is active and shows this section; any other value
        // hides it.
        if(event.getClipsOrEpisodes() == 0) {
            value = View.VISIBLE;
        }
        else{
            value = View.GONE;
        }
        getView().setVisibility(value);
    }

    @Subscribe
    public void onEpisodesChanged(SeasonEpisodeManager.EpisodesChanged changed) {
        // Both ids must match, so changes to another season or series are ignored.
        if (changed.getSeasonId() == seasonId && changed.getSerialId() == seriesId) {
            loadEpisodes();
        }
    }

    private void loadEpisodes() {
        // Without both ids there is nothing to request; this happens when neither the arguments
        // nor a season event have supplied them.
        if (seriesId == 0 || seasonId == 0) {
            Timber.w("seriesId == 0 || seasonId == 0");
            return;
        }
        if (seasonEpisodeManager.areEpisodesLoaded(seriesId, seasonId)) {
            updateEpisodes(seasonEpisodeManager.getEpisodes(seriesId, seasonId));
        }
        else {
            // Episodes not yet cached are only requested here; the list is filled when
            // loadEpisodes runs again, for example through a matching EpisodesChanged event.
            seasonEpisodeManager.loadEpisodes(seriesId, seasonId);
        }
    }

    @Override
    public void onEpisodeClicked(final int position, final Product episode) {
        final Product series = getSeries();

        // The next episode is resolved against the series before the action runs, so the action
        // receives an episode that already knows its successor.
        episode.setNextEpisodeProduct(FindNextEpisodeUseCase.INSTANCE.invoke(episode, series));
        localProductCache.getValue().addWithSerial(episode, series);

        // The composite disposable is passed on so that any subscription the action starts is
        // disposed together with this fragment.
        productNavigator.getProductState(episode).getAction().action(getMainActivity(), episode, disposable);
    }

    @Override
    public void onEpisodeDescriptionClicked(final int episodeId) {
        disposable.add(
                client.getProductVod(episodeId).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(this::onEpisodeDetails, this::onRequestError));
    }

    @Override
    public String formatDateAndTime(final int time) {
        return strings.formatToHoursAndMinutesOrSeconds(time);
    }

    private void setEpisodesStatus(final List<Episode> episodes) {
        final EpisodesAdapter episodesAdapter = (EpisodesAdapter) products.getAdapter();

        // Cancels a lookup still running for an older list, so a slow earlier result cannot
        // replace a newer one in the adapter.
        disposeSetEpisodesStatusDisposable();

        setEpisodesStatusDisposable = watchedManager.getEpisodesWithBookmarks(episodes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(episodesAdapter::submitList, Timber::e);

        disposable.add(setEpisodesStatusDisposable);
    }

    @Override
    public Product getSeries() {
        return detailsManager.getProduct(seriesId);
    }

    private void onEpisodeDetails(final ProductDetails episode) {
        // A response can arrive after the view is destroyed, and getViewLifecycleOwner would then
        // throw, so the dialog is skipped.
        if (getView() == null) {
            return;
        }
        toastUtils.showSeriesInfoDialog(getContext(), getViewLifecycleOwner().getLifecycle(), episode);
    }

    private void onRequestError(final Throwable throwable) {
        errorManager.onError(this, throwable);
    }

    private void updateEpisodes(final List<Episode> episodes) {
        // Sorts the given list in place by episode number, treating a null number as 0. For
        // numbers [3, null, 1] the ascending result is [null, 1, 3] and with sortDesc it is [3, 1,
        // null].
        Collections.sort(episodes, (e1, e2) -> {
            int num1 = e1.getEpisode() == null ? 0 : e1.getEpisode();
            int num2 = e2.getEpisode() == null ? 0 : e2.getEpisode();
            return !sortDesc ? Integer.compare(num1, num2) : Integer.compare(num2, num1);
        });

        setEpisodesStatus(episodes);
    }

    @Override
    public void loadEpisodeImage(final ImageView target, final Episode episode) {
        imageLoaderBridge.pickHorizontalImageMini(episode).loadInto(target);
    }

    @Override
    public boolean checkIfEpisodeIsDownloadable(final Product episode) {
        // All three checks must pass, and the last one looks at the series' badge rather than the
        // episode's. isPaid runs only after isDownloadEnabled has passed, which includes a
        // non-null check on the episode.
        return isDownloadEnabled(episode) && isPaid(episode) && !(badgeHelper.getBadgeFromProduct(getSeries()) instanceof ProductBadgeUi.Soon);
    }

    private boolean isDownloadEnabled(final Product episode) {
        final SubscriberDetail subscriberDetail = profileManager.subscriberDetail;
        // Requires a loaded subscriber profile whose status allows downloads, as well as an
        // episode that offers download.
        return episode != null && subscriberDetail != null && episode.isDownloadAvailable() && subscriberDetail.getStatus().getDownload();
    }

    private boolean isPaid(final Product product) {
        // A free product passes without asking PaidManager; otherwise the purchase state is looked
        // up by product id.
        return product.isFree() || paidManager.isPaid(product.getId());
    }

    @Override
    public ProductBadgeUi getProductBadge(final Episode episode) {
        return badgeHelper.getBadgeFromProduct(episode);
    }

    @Override
    public String getSeasonAndEpisodeFormatTitle(final Integer season, final Integer episode) {
        return strings.getSeasonAndEpisodeFormatTitle(season, episode);
    }

    @Override
    public int getComputedItemWidth() {
        // No width is stored here: the adapter always reads 0, and any width it sets is dropped.
        return 0;
    }

    @Override
    public void setComputedItemWidth(final int computedItemWidth) { }

    @Override
    public int getCurrentlySelectedEpisode() {
        // Relies on the EpisodesAdapter installed in setup; the view must exist, or products is
        // null.
        return ((EpisodesAdapter) products.getAdapter()).getCurrentlySelectedEpisode();
    }

    /**
     * Carries the season id that onSeasonClickedEvent has just switched to; the value is fixed at
     * construction.
     */
    public static class StoreSelectedSeasonIdEvent{

        private final int seasonId;

        public StoreSelectedSeasonIdEvent(final int seasonId) {
            this.seasonId = seasonId;
        }

        public int getSeasonId() {
            return seasonId;
        }

    }
}
