/*
 * Shows a horizontal row of recommended items for the item given by id, titled with the
 * more_like_this string and with its view-all controls hidden. isSeries decides whether series or
 * product recommendations supply the data. Each onResume registers the fragment on the event bus
 * and asks the provider to load recommendations. Either Changed event then resubmits that
 * provider's list and removes the fragment when nothing is left to show. Clicks on an item go to
 * actionHelper with the "detail/recommended" label.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.ProductRecommendationsManager;
import pl.prilatro.obvolor.portal.managers.RecommendationProvider;
import pl.prilatro.obvolor.portal.managers.SeriesRecommendationsManager;
import pl.prilatro.obvolor.portal.models.PathProvider;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver;
import pl.prilatro.obvolor.portal.views.bindAdapters.MultiTypeAdapter;
import pl.prilatro.obvolor.portal.views.bindAdapters.ProductClickListener;

@DataBound
@EFragment(R.layout.fragment_section)
public class RecommendedSectionFragment extends BaseFragment implements ProductClickListener {

    /**
     * Key passed both to loadRecommendations and to getProducts.
     */
    @FragmentArg
    public int id;

    @FragmentArg
    public boolean isSeries;

    @ViewById
    public TextView sectionTitle;

    @ViewById(R.id.view_all_text)
    public TextView viewAll;

    @ViewById(R.id.view_all_separator)
    public TextView viewAllSeparator;

    @ViewById
    public RecyclerView products;

    @Bean
    public ActionHelper actionHelper;

    @Bean
    public EventBus bus;

    @Bean(ProductRecommendationsManager.class)
    public RecommendationProvider productRecommendationProvider;

    @Bean(SeriesRecommendationsManager.class)
    public RecommendationProvider seriesRecommendationProvider;

    @Bean
    public ItemSizeResolver itemSizeResolver;

    public RecyclerView.LayoutManager layoutManager;

    public final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Chooses a provider on every call, so the loaded list and the displayed list both follow the
     * current isSeries value.
     */
    public RecommendationProvider getProvider() {
        return isSeries ? seriesRecommendationProvider : productRecommendationProvider;
    }

    @AfterViews
    public void setup() {
        // The row scrolls horizontally, and setHasFixedSize tells the RecyclerView that item
        // changes do not resize the row.
        products.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        products.setLayoutManager(layoutManager);
        adapter.setupClickListener(this);

        // Item size is computed and decorations updated before the adapter is set, so the first
        // items are bound at the resolved width and height.
        ItemSizeResolver.LayoutParams params = itemSizeResolver.calculateMetricsAndUpdateDecorations(products, ItemSizeResolver.Type.SectionList);

        adapter.setupSize(params.getWidth(), params.getHeight());
        products.setAdapter(adapter);
        sectionTitle.setText(ResProvider.INSTANCE.getString(R.string.more_like_this));
        viewAll.setVisibility(View.GONE);
        viewAllSeparator.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before update(), so a Changed event posted in response to the load
        // can reach this fragment. Events posted while the fragment is paused are missed, but the
        // next onResume loads again.
        bus.register(this);
        update();
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Subscribe
    public void onEvent(ProductRecommendationsManager.Changed changed) {
        adapter.submitList(getProvider().getProducts(id), null);
        removeSelfIfAdapterIsEmpty();
    }

    @Subscribe
    public void onEvent(SeriesRecommendationsManager.Changed changed) {
        adapter.submitList(getProvider().getProducts(id), null);
        removeSelfIfAdapterIsEmpty();
    }

    /**
     * Removes the fragment when the adapter holds no items after a submit; BaseFragment's
     * removeSelf does the removal.
     */
    public void removeSelfIfAdapterIsEmpty() {
        if (adapter.getItemCount() <= 0) {
            removeSelf();
        }
    }

    public final void update() {
        getProvider().loadRecommendations(id);
    }

    public PathProvider getParent(){
        // The cast throws ClassCastException if the parent fragment is not a PathProvider, and it
        // returns null when there is no parent fragment.
        return (PathProvider) getParentFragment();
    }


    public void productClicked(@NotNull Product product) {
        // Delegates to actionHelper, passing false and the "detail/recommended" label for this
        // section.
        actionHelper.onClicked(product, false, "detail/recommended");
    }
}
