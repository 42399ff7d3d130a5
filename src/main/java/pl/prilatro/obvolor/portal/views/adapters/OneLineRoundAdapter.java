/*
 * Shows products as round image tiles with a title, each tile sized by the inherited
 * recalculateLayoutParams. Items are fetched by position from the inherited productClickListener.
 * A tap opens the product's app URL through ActionHelper instead of calling that listener.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.jetbrains.annotations.NotNull;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.utils.ActionHelper;

@EBean
public class OneLineRoundAdapter extends ProductAdapter {

    @Bean
    public ActionHelper actionHelper;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final TextView title;
        public Product product;

        public ViewHolder(@NonNull @NotNull View view) {
            super(view);
            image = view.findViewById(R.id.roundedBannerImageView);
            title = view.findViewById(R.id.roundedBannerTextView);
            view.setOnClickListener(this);
        }

        public ImageView getImage() {
            return image;
        }

        public Product getProduct() {
            return product;
        }

        public TextView getTitle() {
            return title;
        }

        public void setProduct(Product product) {
            this.product = product;
        }

        @Override
        public void onClick(View view) {
            // The listener is only checked for presence here. The tap itself is handled by
            // following the URL of the product last bound to this holder.
            if (productClickListener != null) {
                actionHelper.follow(product.getUrlApp());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Product product = productClickListener.get(position);
        viewHolder.setProduct(product);
        viewHolder.itemView.setContentDescription(product.getTitle());
        // The bridge picks the product's image and loads it directly into this holder's rounded
        // view.
        imageLoaderBridge.pickSquareLike(product)
                .loadInto(viewHolder.image);
        viewHolder.title.setText(product.getTitle());
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_round_item, parent, false);
        // Sizes are adjusted before the holder wraps the view, so every tile created here follows
        // the inherited layout rules.
        recalculateLayoutParams(view);
        return new ViewHolder(view);
    }
}
