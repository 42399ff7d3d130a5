/*
 * Builds a vertical stack of child fragments, one per section from a BaseSectionsProvider that
 * each subclass supplies, inside the `sections` container. Subclasses implement reloadSections; it
 * is called on first view setup, on start when sections already exist, and from event-bus events
 * for login, category and profile changes. update() runs on every resume: it removes the current
 * BaseFragment children, then adds one child per non-empty section based on its layout type, with
 * spacer fragments between them. When a category has been chosen, it also appends a catalog
 * section. The bus subscription and the scroll listener are active only between onResume and
 * onPause, so events reach this fragment only while it is resumed.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.java.KoinJavaComponent;
import org.threeten.bp.Instant;

import pl.draribex.foapp.domain.model.analytics.ReportViewType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger;
import pl.prilatro.obvolor.portal.fragments.epg.EpgLiveFragment;
import pl.prilatro.obvolor.portal.fragments.hero.SectionHeroFragment_;
import pl.prilatro.obvolor.portal.managers.AppStateController;
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.models.SectionKt;
import pl.prilatro.obvolor.portal.models.SortOrder;
import pl.prilatro.obvolor.portal.ui.vod.CatalogParams;
import pl.prilatro.obvolor.portal.ui.vod.CatalogSectionFragment_;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.EventBus;

import timber.log.Timber;

@EFragment
public abstract class BaseSectionsFragment extends BaseFragment implements SectionFragment.SectionProviderHolder {

    /**
     * Tag prefix for section children; section id 42 gets the tag "section_tag_42".
     */
    public static final String SECTION_TAG_PREFIX = "section_tag_";
    /**
     * Koin injection is lazy, so the logger is only resolved on the first getValue().
     */
    public final Lazy<AnalyticsViewEventLogger> eventLogger = KoinJavaComponent.inject(AnalyticsViewEventLogger.class);
    /**
     * View model scoped to this fragment and created lazily under synchronized initialization; it
     * holds the catalog sort order between rebuilds.
     */
    public Lazy<BaseSectionsFragmentViewModel> baseViewModel = ViewModelStoreOwnerExtKt.viewModel(this, null,
            JvmClassMappingKt.getKotlinClass(BaseSectionsFragmentViewModel.class), LazyThreadSafetyMode.SYNCHRONIZED,
            null);
    /**
     * A positive value on first run makes setup() enable the category catalog section and pass
     * this id to reloadSections.
     */
    @FragmentArg
    public int selectedCategoryId;
    @ViewById
    public LinearLayout sections;
    @ViewById
    public View loading;
    @ViewById
    public NestedScrollView scroll;
    @FragmentArg
    public String label;
    @Bean
    public EventBus bus;
    @Bean
    public LoginManager loginManager;
    @Bean
    public ActionHelper actionHelper;
    @Bean
    public TimeProvider timeProvider;

    /**
     * Counter appended to middle-spacer tags so that each spacer gets a distinct tag; it is only
     * ever incremented here.
     */
    public int spacerId;
    /**
     * Once true, every update() appends the category catalog section; no code here sets it back to
     * false.
     */
    public boolean addCategoryVodsSection;
    /**
     * Category from the latest CategorySelected event; update() reads its type, id and name to
     * build CatalogParams.
     */
    public CategoriesTitleOverlayFragment.CategorySelected selectedCategory;
    // Posts an event once the scroll view reaches the bottom of its last child
    public final NestedScrollView.OnScrollChangeListener onScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(final NestedScrollView nsv, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
            // The last child holds the content, so diff is the distance from the viewport bottom
            // to the content bottom; for example, bottom 2000 with height 800 and scrollY 1200
            // gives 0, and the event is posted.
            final View view = scroll.getChildAt(scroll.getChildCount() - 1);
            final int diff = (view.getBottom() - (scroll.getHeight() + scroll.getScrollY()));
            if (diff == 0) {
                bus.post(new EndOfScrollViewEvent());
            }
        }
    };

    /**
     * Ignores ids the provider does not know; otherwise it follows the section's mobile URL
     * through ActionHelper.
     */
    @Override
    public void moreClicked(final int sectionId) {
        if (!getProvider().hasSectionWithId(sectionId)) {
            return;
        }
        Section section = getProvider().getSectionById(sectionId);
        actionHelper.follow(section.getUrlMobile());
    }

    public abstract ReportViewType getIpressoViewType();

    @Nullable
    public abstract String getIpressoViewName();

    /**
     * Implemented by subclasses; label and categoryId may be null, and doScrollTop tells whether
     * to return to the top after reloading.
     */
    public abstract void reloadSections(@Nullable String label, @Nullable Integer categoryId, boolean doScrollTop);

    /**
     * Turns on the catalog section for the new category and clears the saved sort order, so the
     * new catalog starts with a null default order.
     */
    public final void onCategorySelected(CategoriesTitleOverlayFragment.CategorySelected event) {
        addCategoryVodsSection = true;
        selectedCategory = event;
        baseViewModel.getValue().savedCatalogSortOrder = null;
    }

    /**
     * Stored in the view model; update() passes it as defaultSortOrder the next time it builds the
     * catalog section.
     */
    public void saveSortOrder(SortOrder sortOrder) {
        baseViewModel.getValue().savedCatalogSortOrder = sortOrder;
    }

    // ----------------------------------------------------------------------
    // FRAGMENT LIFECYCLE
    // ----------------------------------------------------------------------

    @Override
    public void onPause() {
        // Detaches the listener and the bus before super.onPause, in reverse order of onResume, so
        // no scroll or bus callback reaches a paused fragment.
        scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration follows super.onResume; update() then rebuilds all child fragments on every
        // resume.
        bus.register(this);
        scroll.setOnScrollChangeListener(onScrollListener);
        update();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is reported only when a view name exists and the parent manager holds no
        // fragment tagged "product_frag".
        if (getParentFragmentManager().findFragmentByTag("product_frag") == null && getIpressoViewName() != null) {
            eventLogger.getValue().report(getIpressoViewName(), getIpressoViewType(), null, null);
        }
        // If the provider already has sections, each start reloads them and scrolls to the top; an
        // empty provider is left for setup() to load.
        if (getProvider().countSections() != 0) {
            reloadSections(getLabel(), null, true);
        }
    }

    @AfterViews
    public void setup() {
        Timber.d("@AfterViews");

        if (getMainActivity() != null) {
            getMainActivity().updateCurrentAppContentIndicator();
        }
        // On first run the category id picks between a category load and a plain load; on later
        // runs it loads only if the provider is still empty.
        if (isFirstRun()) {
            if (selectedCategoryId > 0) {
                addCategoryVodsSection = true;
                reloadSections(getLabel(), selectedCategoryId, false);
            } else {
                reloadSections(getLabel(), null, false);
            }
        } else if (getProvider().countSections() == 0) {
            reloadSections(getLabel(), null, false);
        }
    }

    // ----------------------------------------------------------------------
    // INTERNAL OR PRIVATE METHODS
    // ----------------------------------------------------------------------

    public void update() {
        Timber.i("UPDATE START: this[%s] | FragmentArgs: epgDeeplinkLabel[%s]", this, label);

        BaseSectionsProvider provider = getProvider();
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> sectionFragments = fm.getFragments();
        int fragmentsCount = sectionFragments.size();
        Timber.d("child fragments count %d", fragmentsCount);
        // Every BaseFragment child is removed in a single transaction; children of other types
        // stay in place.
        if (fragmentsCount > 0) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment sectionFragment : sectionFragments) {
                if (sectionFragment instanceof BaseFragment) {
                    Timber.d("remove section fragment %s", sectionFragment.getTag());
                    ft.remove(sectionFragment);
                }
            }
            ft.commitAllowingStateLoss();
        }

        int sectionsCount = provider.countSections();
        Timber.d("provided %s sections by %s", sectionsCount, provider);
        // A top spacer is added only when the first section is not a hero layout.
        if (sectionsCount > 0) {
            Section rootSection = provider.getSectionById(provider.getSectionId(0));
            if (!rootSection.isHeroLayout()) {
                Timber.d("adding TopSpacerSection");
                getChildFragmentManager().beginTransaction()
                        .add(R.id.sections, new TopSpecerSection_.FragmentBuilder_().build(), "SEC_spacer_top")
                        .commitAllowingStateLoss();
            }
        }

        for (int i = 0; i < sectionsCount; i++) {
            int sectionId = provider.getSectionId(i);
            String sectionTag = SECTION_TAG_PREFIX + sectionId;

            FragmentTransaction ft = fm.beginTransaction();

            Instant currentTime = timeProvider.instantNow();
            Section section = provider.getSectionById(sectionId);

            // A section with no items at the current time is skipped, along with any spacer that
            // would come before it.
            if (section.getItemsByTimePosition(currentTime, null).isEmpty()) {
                Timber.d("skipping fragment: sectionId[%d] name[%s]", sectionId, section.getName());
            } else if (section.isEpgLayout()) {
                Timber.d("adding fragment: sectionId[%d] name[%s] | EpgLayout: epgDeeplinkLabel[%s]", sectionId, section.getName(), label);
                // EPG children all share the fixed tag "SEC_epg" instead of the per-section tag.
                ft.add(R.id.sections, EpgLiveFragment.newInstance(label, sectionId, false), "SEC_epg");
                ft.commitAllowingStateLoss();
            } else if (section.isScheduleLayout()) {
                Timber.d("adding fragment: sectionId[%d] name[%s] | ScheduleLayout: scheduleDeeplinkLabel[%s]", sectionId, section.getName(), label);
                ft.add(R.id.sections, ScheduleSectionFragment_.builder().build(), "schedule_epg");
                ft.commitAllowingStateLoss();
            } else if (section.isHeroLayout()) {
                Timber.d("adding MiddleSpecerSection");
                // i is the provider index, so skipped sections still count; a hero at index 1 gets
                // a spacer even when index 0 was skipped. The spacer transaction is committed
                // before ft, so the spacer sits above the section.
                if (i > 0) {
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.sections, new MiddleSpecerSection_.FragmentBuilder_().build(), "SEC_mid_spacer_" + spacerId++)
                            .commitAllowingStateLoss();
                }

                boolean buttonInfoVisible = true;
                Timber.d("adding fragment: sectionId[%d] name[%s] | HeroLayout: buttonInfoVisible[%s]", sectionId, section.getName(), buttonInfoVisible);

                // Builds the section reference, with label supplied as the default.
                String sectionReference = SectionKt.getSectionReferenceWithDefaults(section, label);
                ft.add(R.id.sections, SectionHeroFragment_.builder()
                        .fetchDataFromSectionsProvider(true)
                        .sectionId(sectionId)
                        .buttonInfoVisible(buttonInfoVisible)
                        .sectionReference(sectionReference)
                        .build(), sectionTag);
                ft.commitAllowingStateLoss();
            } else if (section.isBannerLayout()) {
                if (i > 0) {
                    Timber.d("adding MiddleSpecerSection");
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.sections, new MiddleSpecerSection_.FragmentBuilder_().build(), "SEC_mid_spacer_" + spacerId++)
                            .commitAllowingStateLoss();
                }
                Timber.d("adding fragment: sectionId[%d] name[%s] | BannerLayout", sectionId, section.getName());
                ft.add(R.id.sections, new BannerItemFragment_.FragmentBuilder_().sectionId(sectionId).build(), sectionTag);
                ft.commitAllowingStateLoss();
            } else {
                Timber.d("adding fragment: sectionId[%d] name[%s]", sectionId, section.getName());
                ft.add(R.id.sections, SectionFragment_.builder().sectionId(sectionId).parentViewType(label).build(), sectionTag);
                ft.commitAllowingStateLoss();
            }
        }

        // The catalog section goes after all provider sections because its transaction is
        // committed last.
        if (addCategoryVodsSection) {
            Timber.d("adding VodListByCategoryFragment: selectedCategory=%s", selectedCategory);

            CatalogParams catalogParams = null;
            if (selectedCategory != null) {
                // A type of "LIVE" maps to Live params and "VOD" to Vod params; any other type is
                // logged as an error and no catalog is added.
                if ("LIVE".equals(selectedCategory.category.getType())) {
                    catalogParams = new CatalogParams.Live(selectedCategory.category.getId(), selectedCategory.category.getName());
                } else if ("VOD".equals(selectedCategory.category.getType())) {
                    catalogParams = new CatalogParams.Vod(selectedCategory.category.getId(), selectedCategory.category.getName());
                } else {
                    Timber.e(new IllegalStateException("Unsupported Category: " + selectedCategory));
                }
            }
            if (catalogParams != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(
                        R.id.sections,
                        CatalogSectionFragment_.builder()
                                .catalogParams(catalogParams)
                                .defaultSortOrder(baseViewModel.getValue().savedCatalogSortOrder)
                                .build(),
                        "SEC_vods_by_category"
                );
                ft.commitAllowingStateLoss();
            }
        }

        Timber.d("executePendingTransactions");
        // Runs all queued commits synchronously, so the children are attached in commit order by
        // the time update() returns.
        getChildFragmentManager().executePendingTransactions();
        Timber.d("UPDATE END");
    }

    @Subscribe
    @SuppressWarnings({"UnusedDeclaration", "unused"})
    public void onEvent(final LoginManager.LoginStatusChanged event) {
        if (selectedCategory != null && selectedCategory.category != null) {
            selectedCategory.category.getId();
        }
        // A login change reloads without a category and scrolls to the top.
        reloadSections(getLabel(), null, true);
    }


    @Subscribe
    @SuppressWarnings({"UnusedDeclaration", "unused"})
    public void onEvent(final CategoriesTitleOverlayFragment.CategorySelected event) {
        onCategorySelected(event);
        // Assumes the event carries a non-null category, because its id is read right after the
        // event is stored.
        reloadSections(getLabel(), selectedCategory.category.getId(), false);
    }

    @Subscribe
    @SuppressWarnings({"UnusedDeclaration", "unused"})
    public void onEvent(final ProfilesFragment.ChangeProfileEvent event) {
        // A profile change from ProfilesFragment reloads only when a category is selected, keeping
        // that category.
        if (selectedCategory != null && selectedCategory.category != null) {
            reloadSections(getLabel(), selectedCategory.category.getId(), true);
        }
    }

    /**
     * Only this handler is forced onto the main thread; the other handlers use the default thread
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings({"UnusedDeclaration", "unused"})
    public void onEvent(final AppStateController.ProfileChangedEvent event) {
        reloadSections(getLabel(), null, true);
    }

    @Override
    public abstract BaseSectionsProvider getProvider();

    public String getLabel() {
        return label;
    }

    public int getSelectedCategoryId() {
        return selectedCategoryId;
    }

    /**
     * Marker event with no data, posted by onScrollListener when the bottom is reached.
     */
    public static class EndOfScrollViewEvent {
    }
}
