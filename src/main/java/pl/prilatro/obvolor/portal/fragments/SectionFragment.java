/*
 * Shows one section of products as a horizontal row, looking the section up by id in a sections
 * provider reached through the parent fragment or the activity. Once the views are bound, setup
 * reads the section's layout, autoplay and catalog flags, fills the header (title, badge, view-all
 * label) and builds the recycler, which may get a trailing view-all tile. Items are loaded again
 * on every resume through update. A product click opens an activity screen or goes to
 * ActionHelper. A view-all click opens a catalog or is handed to the holder's moreClicked.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Iterables;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.java.KoinJavaComponent;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.MainActivity;
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider;
import pl.prilatro.obvolor.portal.managers.ProductNavigator;
import pl.prilatro.obvolor.portal.models.PathProvider;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.models.SectionKt;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.ui.vod.CatalogParams;
import pl.prilatro.obvolor.portal.ui.vod.ViewAllAdapter;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.BadgeHelper;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver;
import pl.prilatro.obvolor.portal.utils.bookmark.LocalProductCache;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.bindAdapters.MultiTypeAdapter;
import pl.prilatro.obvolor.portal.views.bindAdapters.ProductClickListener;

import timber.log.Timber;

@DataBound
@EFragment(R.layout.fragment_section)
public class SectionFragment extends BaseFragment implements ProductClickListener {
    /**
     * showCatalog compares parentViewType against this value with equals to choose between the
     * front catalog and the regular catalog.
     */
    public static final String EVENT_DETAIL = new String("event_detail");

    /**
     * Cleared in onDestroy rather than onDestroyView, so it outlives view recreation.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Resolved from Koin on the first getValue call; every clicked product is added to this cache.
     */
    public final Lazy<LocalProductCache> localProductCache = KoinJavaComponent.inject(LocalProductCache.class);

    public ViewAllAdapter viewAllAdapter;
    /**
     * Created again in setup each time the views bind and nulled in onDestroyView; update and the
     * click wiring need it to be set.
     */
    public MultiTypeAdapter multiTypeAdapter = null;

    // Fragment arguments and views
    @FragmentArg
    public int sectionId;
    /**
     * Passed to getSectionReferenceWithDefaults and dereferenced by showCatalog, so it must be set
     * for a catalog section's view-all click to work.
     */
    @FragmentArg
    public String parentViewType;

    @ViewById
    public TextView sectionTitle;
    @ViewById
    public TextView view_all_text;
    @ViewById
    public RecyclerView products;
    @ViewById
    public Group viewAllGroup;
    @ViewById
    public BadgeView badgeView;

    // Injected components
    @Bean
    public ItemSizeResolver itemSizeResolver;
    @Bean
    public BadgeHelper badgeHelper;
    @Bean
    public ActionHelper actionHelper;
    @Bean
    public ProductNavigator productNavigator;
    @Bean
    public IxdaDorClient client;
    @Bean
    public ImageLoaderBridge imageLoaderBridge;

    // Other variables
    public String sectionLayoutType;
    /**
     * Taken from the section in setup and forwarded to ActionHelper.onClicked for products without
     * a dedicated screen.
     */
    public boolean autoPlay;
    /**
     * Decides both whether the view-all entry is shown and whether a view-all click opens a
     * catalog or calls moreClicked.
     */
    public boolean isCatalog;

    /**
     * Returns null when there is no MainActivity; the section formats its title with this name.
     */
    @Nullable
    public final String getProfileName() {
        return getMainActivity() == null ? null : getMainActivity().getProfileName();
    }

    @AfterViews
    public void setup() {
        // The adapter is created before the early return, so the field is non-null whenever the
        // views are bound, even for an unknown section.
        multiTypeAdapter = new MultiTypeAdapter();

        // If the provider lacks this id, the header and recycler stay unconfigured and
        // sectionLayoutType stays null.
        if (!getSectionsProvider().hasSectionWithId(sectionId)) return;

        final Section section = getSectionsProvider().getSectionById(sectionId);
        sectionLayoutType = section.getLayout();
        autoPlay = section.isAutoplay();
        isCatalog = section.isCatalog();
        // Overwrites any sectionReference that came in as a fragment argument with the section's
        // reference plus defaults based on parentViewType.
        sectionReference = SectionKt.getSectionReferenceWithDefaults(section, parentViewType);
        setupHeader(section);
        setupRecycler(section);
    }

    public final void setupHeader(final Section section) {
        // A null formatted title becomes an empty string, so Html.fromHtml always receives text.
        String title = section.getFormattedTitle(getProfileName());
        String text = title == null ? "" : title;

        final ProductBadgeUi.Contextual contextualBadge = badgeHelper.getBadgeFromSection(section);
        // The badge is GONE rather than INVISIBLE when the section has no contextual badge, so it
        // takes up no header space.
        if (contextualBadge != null) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadge(contextualBadge, BadgeView.Presentation.SECTION);
        } else {
            badgeView.setVisibility(View.GONE);
        }

        Spanned spanText = Html.fromHtml(text);
        sectionTitle.setText(spanText);
        // The parsed title is also stored as the recycler's tag.
        products.setTag(spanText);
        // The label is replaced only when it is non-empty; otherwise the layout's own text stays.
        if (section.getViewAllLabel() != null && !section.getViewAllLabel().isEmpty()) {
            view_all_text.setText(section.getViewAllLabel());
        }
    }

    public final void setupRecycler(Section section) {
        final FragmentActivity activity = getActivity();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        // The recycler works as a single horizontal, non-reversed row whose size does not depend
        // on its items.
        products.setHasFixedSize(true);

        products.setLayoutManager(layoutManager);
        // Up to 25 off-screen item views are kept before they return to the pool.
        products.setItemViewCacheSize(25);
        multiTypeAdapter.setupClickListener(this);

        View.OnClickListener listener = view -> viewAllClicked();
        int viewAllLayout = R.layout.item_view_all;
        // Relies on setup having set sectionLayoutType first; round sections get the round
        // view-all tile.
        if (sectionLayoutType.equals(Section.LT_ONE_LINE_ROUND)) {
            viewAllLayout = R.layout.item_view_all_round;
        }

        viewAllAdapter = new ViewAllAdapter(listener, viewAllLayout, section.getViewAllLabel());

        // When getLayoutParams returns null, both adapters keep their default item sizes.
        ItemSizeResolver.LayoutParams metrics = getLayoutParams(section);
        if (metrics != null) {
            multiTypeAdapter.setupSize(metrics.getWidth(), metrics.getHeight());
            viewAllAdapter.setItemWidth(metrics.getWidth());
            viewAllAdapter.setItemHeight(metrics.getHeight());
        }

        // the "view all" entry is shown for sections with a mobile URL or catalog sections
        boolean showViewAll = section.hasMobileUrl() || isCatalog;

        viewAllGroup.setVisibility(showViewAll ? View.VISIBLE : View.GONE);

        // With isolateViewTypes false, both adapters share one view-type id space and one pool.
        // The view-all tile is appended after the product items.
        if (showViewAll) {
            products.setAdapter(new ConcatAdapter(
                    new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                    multiTypeAdapter,
                    viewAllAdapter));
        } else {
            products.setAdapter(multiTypeAdapter);
        }

        // Every section row uses the pool owned by MainActivity, so getMainActivity must be
        // non-null here.
        products.setRecycledViewPool(getMainActivity().sectionRecyclerViewPool.getValue());
    }

    /**
     * The first matching branch wins, so an LT_LOGO section that holds clips still gets
     * SectionChannelList sizing. The CLIP check only runs for the other layouts and fires when any
     * element's item type is "CLIP". Each branch also updates the recycler's decorations through
     * the resolver.
     */
    public final ItemSizeResolver.LayoutParams getLayoutParams(final Section section) {
        ItemSizeResolver.LayoutParams metrics;
        if (section.getLayout().equals(Section.LT_LOGO)) {
            metrics = itemSizeResolver.calculateMetricsAndUpdateDecorations(products, ItemSizeResolver.Type.SectionChannelList);
        } else if (section.getLayout().equals(Section.LT_COLLECTION)) {
            metrics = itemSizeResolver.calculateMetricsAndUpdateDecorations(products, ItemSizeResolver.Type.SectionTVOD);
        } else if (section.getLayout().equals(Section.LT_ONE_LINE_ROUND)) {
            // Round sections also switch the item adapter to its one-line-round mode before
            // sizing.
            multiTypeAdapter.setOneLineRoundSection(true);
            metrics = itemSizeResolver.calculateMetricsAndUpdateDecorations(products, ItemSizeResolver.Type.SectionOneLineRound);
        } else if (section.getLayout().equals(Section.LT_ONE_LINE_PROMOTIONAL)) {
            metrics = itemSizeResolver.calculateMetricsAndUpdateDecorations(products, ItemSizeResolver.Type.SectionOneLinePromotional);
        } else if (Iterables.any(section.getElements(), el -> el.item.getType().equals("CLIP"))) {
            metrics = itemSizeResolver.calculateMetricsAndUpdateDecorations(products, ItemSizeResolver.Type.SectionClipsList);
        } else {
            metrics = itemSizeResolver.calculateMetricsAndUpdateDecorations(products, ItemSizeResolver.Type.SectionList);
        }
        return metrics;
    }

    @Override
    public void onDestroy() {
        // clear disposes the subscriptions but keeps the container usable.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Released together with the view; after the view is recreated, setup supplies a new
        // adapter before onResume calls update.
        multiTypeAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The items are rebuilt on every resume, so changes in the provider appear when the user
        // returns.
        update();
    }

    public final void update() {
        Section section = getSection();
        // A null section, for example one no longer in the provider, leaves the current items as
        // they are.
        if (section != null) {
            multiTypeAdapter.setupAdapterItems(section);
        }
    }

    @Override
    public void productClicked(@NotNull Product product) {
        // The product is cached before the activity check, so it is recorded even when the
        // fragment is detached.
        localProductCache.getValue().add(product);
        MainActivity act = getMainActivity();
        if (act == null) {
            Timber.e(new IllegalStateException("fragment has no activity parent"));
            return;
        }
        // isSoon only affects the EPISODE branch. An episode that carries a Soon badge goes to
        // ActionHelper instead of playing.
        final boolean isSoon = badgeHelper.getBadgeFromProduct(product) instanceof ProductBadgeUi.Soon;
        // Live EPG programmes open event detail or programme detail, whatever their type.
        if (product.isLiveEpgProgramme()) {
            if (product.isEvent()) {
                act.showEventDetail(product);
            } else {
                act.showTvEpgProgram(product);
            }
        } else if (product.getType().equals("EPISODE") && !isSoon) {
            act.playEpisode(product.getId());
        } else {
            actionHelper.onClicked(product, autoPlay, sectionReference);

        }
    }

    @Click(R.id.view_all_text)
    public void viewAllClicked() {
        if (isCatalog) {
            showCatalog();
        } else {
            getProvider().moreClicked(sectionId);
        }
    }

    public final void showCatalog() {
        // The catalog title comes from the displayed text, so any HTML tags in the section title
        // are already turned into plain text.
        if (parentViewType.equals(EVENT_DETAIL)) {
            getMainActivity().showFrontCatalog(CatalogParams.Companion.sectionParamsByLayoutType(
                    sectionId, sectionTitle.getText().toString(), sectionLayoutType
            ), SectionKt.getSectionReferenceWithDefaults(getSection(), parentViewType));
        } else {
            getMainActivity().showCatalog(CatalogParams.Companion.sectionParamsByLayoutType(
                    sectionId, sectionTitle.getText().toString(), sectionLayoutType
            ), SectionKt.getSectionReferenceWithDefaults(getSection(), parentViewType));
        }
    }

    /**
     * Casts the parent fragment; a parent that is not a PathProvider raises ClassCastException.
     */
    public PathProvider getParent() {
        return ((PathProvider) getParentFragment());
    }

    public interface SectionProviderHolder {
        BaseSectionsProvider getProvider();

        void moreClicked(int sectionId);
    }

    /**
     * The parent fragment is checked before the activity, so a holder fragment wins over a holder
     * activity. If neither is a holder, a RuntimeException is thrown.
     */
    public final SectionProviderHolder getProvider() {
        if (getParentFragment() instanceof SectionProviderHolder) {
            return ((SectionProviderHolder) getParentFragment());
        }

        final FragmentActivity act = getActivity();
        if (act instanceof SectionProviderHolder) {
            return ((SectionProviderHolder) act);
        }

        throw new RuntimeException("parent must implement SectionProviderHolder iface");
    }

    public Section getSection() {
        return getSectionsProvider().getSectionById(sectionId);
    }

    public BaseSectionsProvider getSectionsProvider() {
        return getProvider().getProvider();
    }

}
