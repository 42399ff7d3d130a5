/*
 * Shows the items of one section in a grid, with the section id coming from a fragment argument.
 * SectionDetailsManager supplies the loading state and the details, and TvPlayRecommendedAdapter
 * draws items through a click listener that reads them from the loaded Section. setup runs once
 * the views exist; it wires the toolbar, adapter and data source and requests details on the first
 * run. onResume registers on the event bus and calls update; each matching Changed event calls
 * update again until onPause unregisters. update refreshes the spinner, the cached Section, the
 * adapter and the toolbar title.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.threeten.bp.Instant;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.managers.details.SectionDetailsManager;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ToastUtils;
import pl.prilatro.obvolor.portal.views.adapters.ProductAdapter;
import pl.prilatro.obvolor.portal.views.adapters.TvPlayRecommendedAdapter;

import timber.log.Timber;

@EFragment(R.layout.collection_fragment)
public class CollectionFragment extends BaseFragment {

    @Bean public TvPlayRecommendedAdapter adapter;
    @Bean public SectionDetailsManager provider;
    @Bean public ActionHelper actionHelper;

    /**
     * Null until injected from the fragment arguments; it is the key for every provider lookup and
     * the filter for Changed events.
     */
    @FragmentArg public Integer sectionId;
    /**
     * Created once in updateColumns and reused afterwards, so later calls only change its span
     * count.
     */
    public GridLayoutManager layoutManager;
    @Bean public ItemSizeResolver itemSizeResolver;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    @ViewById
    public View loading;
    @ViewById
    public Toolbar toolbar;
    @Bean public Strings strings;
    @Bean public EventBus bus;
    @Bean public ToastUtils toastUtils;
    /**
     * Stays null until the provider reports the section as loaded; both the title update and the
     * item listener read it.
     */
    public Section sectionProduct;
    @Bean public TimeProvider timeProvider;
    @Bean public LoginManager loginManager;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the adapter and recomputes the column count, because item metrics depend on
        // the new screen configuration.
        setupAdapter();
    }

    @Subscribe
    public void onEvent(SectionDetailsManager.Changed event) {
        // Ignores events for other sections.
        if (sectionId.intValue() == event.getId())
            update();
    }

    @Override
    public void onPause() {
        // Registration is tied to the resumed state, so events sent while paused are missed;
        // onResume makes up for this by calling update directly.
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        update();
    }

    @AfterViews
    public void setup() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon acts as a back button.
                getActivity().onBackPressed();
            }
        });
        addSearch(toolbar);
        Timber.i("set adapter isFirst %s", isFirstRun());
        recyclerView.setHasFixedSize(true);
        setupAdapter();
        setAdapterDataSource();
        // Details are requested only when isFirstRun reports true; otherwise update relies on what
        // the provider already holds.
        if (isFirstRun())
            getProvider().loadDetails(sectionId);
    }

    public void setupAdapter() {
        recyclerView.setAdapter(getAdapter());
        updateColumns();
    }

    public void update() {
        // The spinner is visible while the provider is loading this section and gone otherwise.
        loading.setVisibility(getProvider().isLoading(sectionId) ? View.VISIBLE : View.GONE);
        // When the section is not yet loaded, the previous sectionProduct, which may be null, is
        // kept. The adapter is still notified, so it rereads size() and shows an empty grid while
        // no section is present.
        if (getProvider().isLoaded(sectionId))
            sectionProduct = provider.getProductDetails(sectionId);
        recyclerView.getAdapter().notifyDataSetChanged();
        if (sectionProduct == null)
            return;
        toolbar.setTitle(sectionProduct.getTitle());
    }

    public final void updateColumns() {
        ItemSizeResolver.LayoutParams params;
        // Tablets use Recommended sizing and phones use VodGrid sizing; either call computes the
        // column count for the current recycler view and updates its decorations.
        if (isTablet())
            params = itemSizeResolver.calculateMetricsAndUpdateDecorations(recyclerView, ItemSizeResolver.Type.Recommended);
        else
            params = itemSizeResolver.calculateMetricsAndUpdateDecorations(recyclerView, ItemSizeResolver.Type.VodGrid);
        // A new GridLayoutManager is needed only the first time; after that only the span count
        // changes, for example from 3 to 5 columns after a rotation.
        if (recyclerView.getLayoutManager() == null) {
            layoutManager = new GridLayoutManager(getContext(), params.getColumns());
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager.setSpanCount(params.getColumns());
        }
    }

    public TvPlayRecommendedAdapter getAdapter() {
        return adapter;
    }

    public SectionDetailsManager getProvider() {
        return provider;
    }

    public void setAdapterDataSource() {
        // Items are fetched on every call for the current instant from TimeProvider, so the list
        // follows the clock without caching; size() reports 0 while no section is loaded.
        getAdapter().setProductClickListener(new ProductAdapter.ProductClickListener() {
            @Override
            public Product get(int position) {
                Instant timePosition = timeProvider.instantNow();
                return (Product) sectionProduct.getItemsByTimePosition(timePosition, null).get(position);
            }

            @Override
            public int size() {
                Instant timePosition = timeProvider.instantNow();
                return sectionProduct == null ? 0 : sectionProduct.getItemsByTimePosition(timePosition, null).size();
            }

            @Override
            public void productClicked(Product element, int horizontalPos) {
                // Clicks go to ActionHelper, and horizontalPos is not used.
                actionHelper.onClicked(element);
            }
        });
    }
}
