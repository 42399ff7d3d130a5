/*
 * Shows a paged list of Product items as tiles with a title, an image and a badge.
 * onCreateViewHolder inflates the layout chosen by setLayoutType and gives each holder the image
 * loader and click listener. bind fills the tile from a Product, or resets it to a placeholder
 * when the item is null. The badge helper, image loader and cover helper are injected fields and
 * must be set before holders are created or bound.
 */
package pl.prilatro.obvolor.portal.ui.vod;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.utils.BadgeHelper;
import pl.prilatro.obvolor.portal.utils.CoverHelper;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ImageProgressView;

import timber.log.Timber;

@EBean
public class CatalogListAdapter extends PagingDataAdapter<Product, CatalogListAdapter.CatalogListViewHolder> {


    @Bean
    public BadgeHelper badgeHelper;

    @Bean
    public ImageLoaderBridge imageLoaderBridge;

    @Bean
    public CoverHelper coverHelper;

    /**
     * The default tile layout; setLayoutType can switch it to the round variant.
     */
    public int layoutId = R.layout.vh_vod_item;

    /**
     * Read when each holder is created, so it has to be set before the first onCreateViewHolder;
     * holders built earlier keep the listener they captured.
     */
    public VodClickListener listener;

    public CatalogListAdapter() {
        super(new VodDiffCallback());
    }

    /**
     * layoutType must not be null. Any value other than LT_ONE_LINE_ROUND leaves layoutId
     * unchanged rather than restoring the default, and the choice only affects holders inflated
     * afterwards.
     */
    public void setLayoutType(String layoutType) {
        if (layoutType.equals(Section.LT_ONE_LINE_ROUND)) {
            layoutId = R.layout.vh_vod_round_item;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogListViewHolder holder, int position) {
        // When placeholders are enabled, getItem returns null for a position whose page has not
        // loaded yet; bind handles that case.
        holder.bind(getItem(position));
    }

    @NonNull
    @Override
    public CatalogListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Timber.d("onCreateViewHolder");

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new CatalogListViewHolder(view, imageLoaderBridge, listener);
    }

    /**
     * An inner (non-static) class, so updateBadge can use the adapter's badgeHelper.
     */
    public class CatalogListViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageProgressView image;
        public final ImageLoaderBridge imageLoaderBridge;
        public final View itemView;
        public final VodClickListener listener;
        public final BadgeView badgeView;

        public CatalogListViewHolder(@NonNull View itemView, @NonNull ImageLoaderBridge imageLoaderBridge, @NonNull VodClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.imageLoaderBridge = imageLoaderBridge;
            this.title = itemView.findViewById(R.id.title);
            this.image = itemView.findViewById(R.id.imageProgress);
            this.listener = listener;
            this.badgeView = itemView.findViewById(R.id.badge_view);
        }

        public void bind(Product product) {
            // Holders are recycled, so each view is reset here: empty title, placeholder drawable,
            // a click listener that does nothing, and a hidden badge. This removes whatever a
            // previous product left behind.
            if (product == null) {
                title.setText("");
                Drawable placeholderImage = ContextCompat.getDrawable(image.getContext(), R.drawable.no_image_movie_placeholder);
                image.getImage().setImageDrawable(placeholderImage);
                itemView.setOnClickListener(v -> {
                });
                updateBadge(null);
            } else {
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                title.setText(product.getTitle());
                imageLoaderBridge.pickHorizontalImageMini(product)
                        .loadInto(image.getImage());
                itemView.setOnClickListener(v -> listener.onItemClick(product));
                // Hides the image's progress bar for loaded items; the null branch leaves it as it
                // was.
                image.getProgressBar().setVisibility(View.GONE);
                updateBadge(product);
            }
        }

        public final void updateBadge(@Nullable Product product) {
            if(product == null){
                badgeView.setVisibility(View.GONE);
            }else{
                // A null result means the product has no badge, so the view is hidden.
                ProductBadgeUi badgeUi = badgeHelper.getBadgeFromProduct(product);
                if(badgeUi != null){
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setBadge(badgeUi, BadgeView.Presentation.TILE);
                }else {
                    badgeView.setVisibility(View.GONE);
                }

            }
        }
    }

    public static class VodDiffCallback extends DiffUtil.ItemCallback<Product> {

        @Override
        public boolean areItemsTheSame(@NonNull Product oldItem,
                                       @NonNull Product newItem) {
            // Both callbacks report a difference for every pair, so DiffUtil treats each item in a
            // new page as new and rebinds it.
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Product oldItem,
                                          @NonNull Product newItem) {
            return false;
        }
    }

    public interface VodClickListener {
        void onItemClick(Product product);
    }

    public void setVodClickListener(VodClickListener vodClickListener) {
        this.listener = vodClickListener;
    }
}
