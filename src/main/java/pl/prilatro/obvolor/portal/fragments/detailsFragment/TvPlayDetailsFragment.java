/*
 * Shows the details screen for one TV product. It asks a details provider to load the product,
 * then fills the sections container with child section fragments: hero, description, an
 * episodes-or-clips switch, seasons, episodes, clips and recommendations. onStart asks whether the
 * product has clips. That answer and the provider's Changed events both go through update, which
 * shows the loading or empty state or calls loadDetails; loadDetails builds the sections through
 * setupUi and may start playback. Bus events from the child sections update fields holding the
 * chosen season, clip, tab and description state, so the next rebuild restores them.
 */
package pl.prilatro.obvolor.portal.fragments.detailsFragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.fragments.BaseFragment;
import pl.prilatro.obvolor.portal.fragments.ClipsSectionFragment;
import pl.prilatro.obvolor.portal.fragments.ClipsSectionFragment_;
import pl.prilatro.obvolor.portal.fragments.EpisodesOrClipsSectionFragment;
import pl.prilatro.obvolor.portal.fragments.EpisodesOrClipsSectionFragment_;
import pl.prilatro.obvolor.portal.fragments.EpisodesSectionFragment;
import pl.prilatro.obvolor.portal.fragments.EpisodesSectionFragment_;
import pl.prilatro.obvolor.portal.fragments.NavigationFragment;
import pl.prilatro.obvolor.portal.fragments.SeasonsSectionFragment;
import pl.prilatro.obvolor.portal.fragments.SeasonsSectionFragment_;
import pl.prilatro.obvolor.portal.fragments.SectionDescriptionFragment;
import pl.prilatro.obvolor.portal.fragments.SectionDescriptionFragment_;
import pl.prilatro.obvolor.portal.fragments.hero.SectionHeroFragment;
import pl.prilatro.obvolor.portal.fragments.hero.SectionHeroFragment_;
import pl.prilatro.obvolor.portal.fragments.recommendation.RecommendedSectionFragment;
import pl.prilatro.obvolor.portal.managers.ProductNavigator;
import pl.prilatro.obvolor.portal.managers.RelatedClipsManager;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.events.OnInfoButtonClickedEvent;
import pl.prilatro.obvolor.portal.models.events.OnLoadHeroByProductIdEvent;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.ScheduleHelper;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ext.ProductExtKt;
import pl.prilatro.obvolor.portal.utils.routings.InAppDestinationListener;
import pl.prilatro.obvolor.portal.utils.search.SearchDetails;
import pl.prilatro.obvolor.portal.views.OfflineButton;

/**
 * The fragment is an offline-button listener whose callback does nothing, and an in-app
 * destination listener for four destination names.
 */
@EFragment(R.layout.tvplay_detail2)
public class TvPlayDetailsFragment extends BaseFragment
        implements OfflineButton.OfflineButtonListener, InAppDestinationListener {

    /**
     * Adding a Class to a String uses its toString, so the value is "class
     * pl.prilatro.obvolor.portal.fragments.detailsFragment.TvPlayDetailsFragment_content". Every
     * section is added under this same tag, so the tag cannot find one particular section.
     */
    public static final String CONTENT_TAG = TvPlayDetailsFragment.class + "_content";

    @Bean
    public TvProductDetailsProvider detailsManager;

    @Bean
    public EventBus bus;

    @Bean
    public RelatedClipsManager clipsManager;

    @Bean
    public Strings strings;

    @Bean
    public ProductNavigator productNavigator;

    @Bean
    public ScheduleHelper scheduleHelper;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public View loading;

    @ViewById
    public View noContentCover;

    @Nullable
    @FragmentArg
    public String startTime;

    /**
     * Key for every provider lookup and for the clips check in onStart; a ClearClipSelectionEvent
     * can overwrite it with another product id.
     */
    @FragmentArg
    public Integer productId;

    /**
     * Passed to the provider's loadDetails and to the hero as forceEpisodeId.
     */
    @FragmentArg
    public Integer episodeId;

    /**
     * When non-null, the hero shows this clip instead of the product, and a series that has clips
     * opens on the clips tab. An OnLoadHeroByProductIdEvent sets it and a ClearClipSelectionEvent
     * clears it.
     */
    @FragmentArg
    public Integer selectedClipId;

    // can be used for navigating to product from clip
    // saved ids for navigating to season from clip screen
    @FragmentArg
    public Integer relatedProductId;
    /**
     * Only the value "SEASON" is checked: with a selected clip on a series that has clips,
     * relatedProductId then becomes selectedSeasonId.
     */
    @FragmentArg
    public String relatedProductType;

    /**
     * Null means no tab chosen yet; setupUi fills it on its first run and
     * OnEpisodesOrClipsClickedEvent changes it afterwards.
     */
    @FragmentArg
    public Integer selectedTypeEpisodesOrClips;

    @FragmentArg
    public String productType;

    /**
     * loadDetails sets this to false when it starts playback, so later rebuilds and the hero timer
     * do not start it again.
     */
    @FragmentArg
    public boolean autoPlay;

    @FragmentArg
    public SearchDetails searchDetails = null;

    /**
     * Holds the clips subscription and whatever the play actions add. clear, unlike dispose,
     * leaves it usable for the next view.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 0 means no season chosen; the clips section then falls back to productId. It survives
     * recreation through the saved state.
     */
    @InstanceState
    public int selectedSeasonId;

    @InstanceState
    public boolean descriptionOpenedContainer;

    @InstanceState
    public boolean descriptionExpanded;

    /**
     * Saved so that timer-driven autoplay starts at most once, even across recreation.
     */
    @InstanceState
    public boolean autoPlayStartedBefore;

    /**
     * Cached clips answer for the provider's Changed events, which carry none; it stays false
     * until the clips check emits.
     */
    public boolean areClipsAvailableForProduct = false;

    /**
     * Null until update reads it from the provider; update assigns it only while it is still null.
     */
    public Product details;

    public final void loadDetails(boolean areClips) {

        // Provider and clips callbacks can arrive after the fragment is detached, and the child
        // fragment manager needs an attached fragment.
        if (!isAdded()) {
            return;
        }

        // An episode's page needs its series: if the series is not loaded, request it as "VOD"
        // with this episode and return without building sections.
        if ("EPISODE".equals(details.getType()) && details.getSerialId() != null
                && !getDetailsManager().isLoaded(details.getSerialId())) {
            getDetailsManager().loadDetails(details.getSerialId(), "VOD", episodeId);
            return;
        }

        setupUi(areClips);
        loading.setVisibility(View.GONE);

        ProductNavigator.ProductState productState = productNavigator.getProductState(details);
        // Plays only when the product's action is PLAY and the item is not scheduled soon.
        // Clearing autoPlay first keeps repeated update calls from starting playback twice.
        final boolean shouldPlay = autoPlay
                && productState.getProductAction() == ProductNavigator.ProductAction.PLAY
                && !ProductExtKt.isScheduledSoon(details, scheduleHelper);
        if (shouldPlay) {
            autoPlay = false;
            productState.getAction().action(getMainActivity(), details, compositeDisposable);
        }
    }

    @Subscribe
    public void onClearClipSelectionEvent(ClipsSectionFragment.ClearClipSelectionEvent clearClipSelectionEvent) {
        selectedClipId = null;
        productId = clearClipSelectionEvent.getProductId();
    }

    @Override
    public void onDestroyView() {
        // Clearing before super stops pending callbacks from reaching view fields that are dropped
        // when the view is destroyed.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(TvProductDetailsProvider.Changed event) {

        // Without a view there are no loading or cover views to change.
        if (getView() == null) {
            return;
        }

        // Failures and events for other ids only hide the spinner; the empty cover is left as it
        // is.
        if (event.isSuccess() && event.isFor(productId)) {
            update(areClipsAvailableForProduct);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onInfoButtonClickedEvent(OnInfoButtonClickedEvent onInfoButtonClickedEvent) {
        // Only series toggle the description. The new state is stored for later rebuilds and
        // posted so the description section follows it.
        if (onInfoButtonClickedEvent.isSeries()) {
            descriptionOpenedContainer = !descriptionOpenedContainer;
            boolean descriptionExpanded = descriptionOpenedContainer;
            bus.post(new SectionDescriptionFragment.DescriptionExpandedClickedEvent(descriptionExpanded));
        }
    }

    @Subscribe
    public void onSeasonsChangedEvent(SeasonEpisodeManager.SeasonsChanged seasonsChanged) {
        // A null season id keeps the previous selection.
        if (seasonsChanged.getSeasonId() != null) {
            selectedSeasonId = seasonsChanged.getSeasonId();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        bus.register(this);
        // Runs on every start, so whenever the product is loaded the sections are rebuilt each
        // time the fragment comes back to the foreground.
        compositeDisposable.add(clipsManager.areClipsAvailable(productId)
                .subscribe(areClips -> {
                    areClipsAvailableForProduct = areClips;
                    update(areClips);
                }));
    }

    @Override
    public void onStop() {
        // Posted before unregistering; it shows the menu icon again after update hid it.
        bus.post(new NavigationFragment.HideMenuIconEvent(false));
        bus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onStoreDescriptionStateChangedEvent(SectionDescriptionFragment.StoreDescriptionStateChangedEvent storeDescriptionStateChangedEvent) {
        descriptionOpenedContainer = storeDescriptionStateChangedEvent.isDescriptionOpenedContainer();
        descriptionExpanded = storeDescriptionStateChangedEvent.isDescriptionExpanded();
    }

    @AfterViews
    public void setup() {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> getMainActivity().onBackPressed());

        // A cached product is not reloaded after the first run; onStart's clips check then calls
        // update, which uses it.
        if (isFirstRun() || !getDetailsManager().isLoaded(productId)) {
            getDetailsManager().loadDetails(productId, productType, episodeId);
        }
        addSearch(toolbar);
    }

    public void setupUi(boolean areClips) {
        // One transaction removes every BaseFragment child and adds a fresh set, so each call
        // replaces the whole section stack.
        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        // remove all previous fragments
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BaseFragment) {
                ft.remove(f);
            }
        }

        // The hero shows the selected clip if there is one, otherwise the product; the parent id
        // and title always come from details.
        ft.add(R.id.sections, SectionHeroFragment_.builder()
                .fetchDataFromProductDetailsProvider(true)
                .productId(selectedClipId != null ? selectedClipId : productId)
                .forceEpisodeId(episodeId)
                .parentIdOfClip(details.getId())
                .parentTitleOfClip(details.getTitle())
                .isOnScreenOfClip(selectedClipId != null)
                .isSeries(details.isSerial())
                .buttonInfoVisible(details.isSerial())
                .descriptionOpened(descriptionOpenedContainer)
                .isEvent(isEvent(details))
                .isOnDetailsScreen(true)
                .sectionReference(sectionReference)
                .searchDetails(searchDetails)
                .build(), CONTENT_TAG);

        ft.add(R.id.sections,
                new SectionDescriptionFragment_.FragmentBuilder_()
                        .productId(productId)
                        .isSeries(details.isSerial())
                        .descriptionOpenedContainer(descriptionOpenedContainer)
                        .descriptionExpanded(descriptionExpanded)
                        .build(),
                CONTENT_TAG);

        // 0 selects episodes, 1 selects clips
        if (selectedTypeEpisodesOrClips == null) {
            // Example: a series with selectedClipId 7, clips available, relatedProductType
            // "SEASON" and relatedProductId 12 gets selectedSeasonId 12 and the clips tab. A
            // series without a selected clip gets episodes. A non-series product always gets
            // clips.
            if (details.isSerial()) {
                if (selectedClipId != null && areClips) {
                    if ("SEASON".equals(relatedProductType)) {
                        selectedSeasonId = relatedProductId;
                    }
                    selectedTypeEpisodesOrClips = 1;
                } else {
                    selectedTypeEpisodesOrClips = 0;
                }
            } else {
                selectedTypeEpisodesOrClips = 1;
            }
        }

        if (details.isSerial()) {
            ft.add(R.id.sections, new EpisodesOrClipsSectionFragment_
                    .FragmentBuilder_().areClipsAvailable(areClips)
                    .selectedPosition(areClips && selectedTypeEpisodesOrClips == 1 ? 1 : 0)
                    .build(), CONTENT_TAG
            );
            ft.add(R.id.sections, new SeasonsSectionFragment_
                    .FragmentBuilder_()
                    .seriesId(details.getId()).seasonId(selectedSeasonId)
                    .sortDesc(details.isSortDesc())
                    .build(), CONTENT_TAG
            );
            ft.add(R.id.sections, new EpisodesSectionFragment_
                    .FragmentBuilder_().seriesId(details.getId())
                    .seasonId(selectedSeasonId)
                    .sortDesc(details.isSortDesc())
                    .hidden(selectedTypeEpisodesOrClips != 0)
                    .build(), CONTENT_TAG
            );
        }

        if (areClips) {
            ft.add(R.id.sections, new ClipsSectionFragment_.FragmentBuilder_()
                    .seasonOrProductId(selectedSeasonId != 0 ? selectedSeasonId : productId)
                    .selectedClipId(selectedClipId)
                    .hidden(selectedTypeEpisodesOrClips != 1)
                    .build(), CONTENT_TAG
            );
        }

        // Event products get no recommendations section.
        if (!isEvent(details)) {
            ft.add(R.id.sections, RecommendedSectionFragment.newInstance(details.getId()), CONTENT_TAG);
        }

        // Runs the transaction at once and does not throw after the state is saved, so a rebuild
        // arriving then may not be kept.
        ft.commitNowAllowingStateLoss();
    }

    public final boolean isEvent(Product details) {
        return details.isEvent();
    }

    @Override
    public void onOfflinePlayClicked(int position) {

    }

    /**
     * Three outcomes: still loading shows the spinner; loaded calls loadDetails; anything else
     * shows the empty cover. Each call hides the navigation menu icon.
     */
    public void update(boolean areClips) {
        noContentCover.setVisibility(View.GONE);

        if (getDetailsManager().isLoading(productId)) {
            loading.setVisibility(View.VISIBLE);
        } else if (getDetailsManager().isLoaded(productId)) {
            if (details == null) {
                details = getDetailsManager().getProduct(productId);
            }

            loadDetails(areClips);
        } else {
            loading.setVisibility(View.GONE);
            noContentCover.setVisibility(View.VISIBLE);
        }
        bus.post(new NavigationFragment.HideMenuIconEvent(true));
    }

    public Product getDetails() {
        return details;
    }

    @Subscribe
    public void onEpisodesOrClipsSetUpVisibilityEvent(EpisodesOrClipsSectionFragment.OnEpisodesOrClipsClickedEvent onEpisodesOrClipsClickedEvent) {
        selectedTypeEpisodesOrClips = onEpisodesOrClipsClickedEvent.getClipsOrEpisodes();
    }

    @Subscribe
    public void onHeroTimerFinished(SectionHeroFragment.OnTimerFinished onTimerFinished) {
        startPlaybackIfAutoplay();
    }

    public final void startPlaybackIfAutoplay() {
        // Unlike loadDetails, this does not check the action type or the schedule, only the two
        // flags.
        if (autoPlay && !autoPlayStartedBefore) {
            autoPlayStartedBefore = true;
            productNavigator.getProductState(details).getAction()
                    .action(getMainActivity(), details, compositeDisposable);
        }
    }

    @Subscribe
    public void onLoadHeroByProductIdEvent(OnLoadHeroByProductIdEvent onLoadHeroByProductIdEvent) {
        selectedClipId = onLoadHeroByProductIdEvent.getProductId();
    }

    @Override
    public List<String> getInAppDestinations() {
        // The route destination names this screen handles.
        return Arrays.asList("vod", "serial", "series", "live");
    }

    @Subscribe
    public void onSeasonClickedEvent(SeasonsSectionFragment.SeasonClickedEvent seasonClickedEvent) {
        selectedSeasonId = seasonClickedEvent.getSeasonId();
    }

    @Subscribe
    public void onStoreSelectedSeasonIdEvent(EpisodesSectionFragment.StoreSelectedSeasonIdEvent storeSelectedSeasonIdEvent) {
        selectedSeasonId = storeSelectedSeasonIdEvent.getSeasonId();
    }

    public Integer getProductId() {
        return productId;
    }

    public TvProductDetailsProvider getDetailsManager() {
        return detailsManager;
    }
}
