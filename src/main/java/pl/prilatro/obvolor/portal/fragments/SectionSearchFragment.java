/*
 * Shows one category of search results as a horizontal product row, reusing the section layout
 * with the view-all controls hidden. The caller supplies the results through setProductList, and
 * the searchDetails argument provides the title resource and the title line limit. setup reads the
 * list once, when the views bind, to build the title count and fill the adapter. A click goes to
 * ActionHelper with a "search/" reference path and the search details.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver;
import pl.prilatro.obvolor.portal.utils.search.SearchDetails;
import pl.prilatro.obvolor.portal.views.bindAdapters.MultiTypeAdapter;
import pl.prilatro.obvolor.portal.views.bindAdapters.ProductClickListener;

@EFragment(R.layout.fragment_section)
public class SectionSearchFragment extends BaseFragment implements ProductClickListener {

    @FragmentArg
    public SearchDetails searchDetails;

    @ViewById
    public TextView sectionTitle;

    @ViewById(R.id.view_all_text)
    public TextView viewAll;

    @ViewById(R.id.view_all_separator)
    public TextView viewAllSeparator;

    @ViewById
    public RecyclerView products;

    @Bean
    public ItemSizeResolver itemSizeResolver;

    @Bean
    public ActionHelper actionHelper;

    public List<Product> productList;
    /**
     * Created with the fragment, not per view, so it outlives view recreation.
     */
    public MultiTypeAdapter adapter = new MultiTypeAdapter();

    @AfterViews
    public void setup() {
        products.setHasFixedSize(true);
        sectionTitle.setVisibility(View.VISIBLE);

        // searchDetails must be non-null; its section provides the title resource.
        String sectionText = ResProvider.INSTANCE.getString(searchDetails.getSection().titleRes);
        SpannableStringBuilder title = new SpannableStringBuilder();
        title.append(sectionText);
        // The count is added only when a list was set, so a "Movies" title with 12 results reads
        // "Movies (12)", and with no list just "Movies".
        if (productList != null) {
            title.append(" (");
            title.append(Integer.toString(productList.size()));
            title.append(")");
        }
        sectionTitle.setText(title);

        adapter.setupClickListener(this);
        // The list is passed as it is, possibly null, and is read only here.
        adapter.submitList(productList, null);
        products.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        // Every search row uses SectionList sizing, whatever products it holds.
        ItemSizeResolver.LayoutParams metrics = itemSizeResolver.calculateMetricsAndUpdateDecorations(products, ItemSizeResolver.Type.SectionList);

        // Unlike SectionFragment, the title line limit from the search section is passed along
        // with the size.
        adapter.setupSize(metrics.getWidth(), metrics.getHeight(), searchDetails.getSection().titleMaxLines);
        products.setAdapter(adapter);

        // viewing all search results is not supported
        viewAll.setVisibility(View.GONE);
        viewAllSeparator.setVisibility(View.GONE);
    }

    @Override
    public void productClicked(@NotNull Product product) {
        // The path uses the bare title without the count, for example "search/Movies".
        String referencePath = "search/"+ResProvider.INSTANCE.getString(searchDetails.getSection().titleRes);

        // Autoplay is always off for search results.
        actionHelper.onClicked(product, false, referencePath, this.searchDetails);
    }

    /**
     * Only stores the reference. It must be called before the views bind, because a later call
     * updates neither the title nor the adapter.
     */
    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }
}
