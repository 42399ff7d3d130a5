/*
 * Binds recommended products into rows of image, title, short description and rating. Each bind
 * reads the product at that position from the click listener, shows a loading placeholder and
 * hides the rating. It then starts an image load whose callback hides the placeholder and, only on
 * success, sets the rating. Clicks on a row go back to the same listener with the bound product
 * and its position.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ProgressBar;
import carbon.widget.TextView;

import org.androidannotations.annotations.EBean;
import org.jetbrains.annotations.NotNull;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.views.RatingView;

@EBean
public class TvPlayRecommendedAdapter extends ProductAdapter {

    /**
     * When false, every bound row gets an empty description even if the product has a lead.
     */
    boolean showDescription = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        Product product = productClickListener.get(position);
        h.setProduct(product);

        // Placeholder and rating are reset before the load because the holder may still show the
        // previous product's state.
        h.showPlaceholder();
        h.hideRating();
        imageLoaderBridge.pickHorizontalImageMini(product)
                .setCallback(getImageLoadingCallback(h, product))
                .loadInto(h.image);

        h.title.setText(product.getTitle());

        // The lead has its HTML stripped before display; the else branch clears text that a
        // recycled row may still hold.
        if (showDescription && !TextUtils.isEmpty(product.getLead())) {
            h.description.setText(Strings.unhtml(product.getLead()));
        } else {
            h.description.setText(null);
        }
    }

    @NotNull
    private ImageLoaderBridge.SimpleImageLoadingCallback getImageLoadingCallback(ViewHolder h, Product product) {
        return new ImageLoaderBridge.SimpleImageLoadingCallback() {
            @Override
            public void onSuccess() {
                h.hidePlaceholder();
                h.setRating(product.getRating());
            }

            @Override
            public void onError() {
                h.hidePlaceholder();
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; attachToRoot is false because RecyclerView
        // adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tvplay_recommended_item, parent, false));
    }

    @Override
    public void setProductClickListener(ProductAdapter.ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View view;
        private final ImageView image;
        private final TextView title;
        private final TextView description;
        private final ProgressBar placeholder;
        private final RatingView rating;

        /**
         * Set on each bind so a click reports the product currently shown, not the one shown when
         * the holder was created.
         */
        private Product product;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            image = view.findViewById(R.id.image);
            placeholder = view.findViewById(R.id.tvplay_placeholder);
            rating = view.findViewById(R.id.rating);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            view.setOnClickListener(this);
        }

        void setProduct(Product product) {
            this.product = product;
        }

        void setRating(Integer rate) {
            rating.setRating(rate);
        }

        void showPlaceholder() {
            placeholder.setVisibility(View.VISIBLE);
        }

        void hidePlaceholder() {
            placeholder.setVisibility(View.GONE);
        }

        public void hideRating() {
            rating.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION when the row is no longer in the
            // adapter; that value is passed on unchanged.
            if (productClickListener != null) {
                productClickListener.productClicked(product, getAdapterPosition());
            }
        }
    }
}
