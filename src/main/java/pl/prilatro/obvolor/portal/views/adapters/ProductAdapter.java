/*
 * Base RecyclerView adapter for product tiles: subclasses supply the view holders, and the nested
 * ViewHolder fills image, cover, title, badge and progress from a Product. The
 * ProductClickListener is both the data source, giving the item count, and the receiver of image
 * taps. The itemWidth and itemHeight pair sizes each tile through recalculateLayoutParams and
 * chooses the artwork: a tile taller than wide gets vertical images, any other gets horizontal
 * ones.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.CoverImage;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.utils.BadgeHelper;
import pl.prilatro.obvolor.portal.utils.CoverHelper;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ProgressBar;

import timber.log.Timber;

@EBean
public abstract class ProductAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  @Bean
  public ImageLoaderBridge imageLoaderBridge;
  @Bean
  public BadgeHelper badgeHelper;
  @Bean
  public CoverHelper coverHelper;

  /**
   * Tile size in pixels. A tile of 200 by 300 loads vertical art, while 300 by 200, equal sizes or
   * both unset load horizontal art.
   */
  public int itemWidth;
  public int itemHeight;
  public ProductClickListener productClickListener;

  /**
   * Resizes the tile's root view only when both sizes are positive, and otherwise keeps the
   * layout's own size. The view must already have layout parameters.
   */
  public void recalculateLayoutParams(View view) {
    if (itemWidth > 0 && itemHeight > 0) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      params.width = itemWidth;
      params.height = itemHeight;
      view.setLayoutParams(params);
    }
  }

  /**
   * The count comes straight from the listener, so setProductClickListener must run before the
   * RecyclerView asks for items.
   */
  @Override
  public int getItemCount() {
    return productClickListener.size();
  }

  public void setItemHeight(int itemHeight) {
    this.itemHeight = itemHeight;
  }

  public void setItemWidth(int itemWidth) {
    this.itemWidth = itemWidth;
  }

  public void setProductClickListener(ProductClickListener clickListener) {
    productClickListener = clickListener;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public final View view;
    public final ImageView image;
    public final ImageView imageCover;
    public final TextView info;
    public final TextView title;
    public final TextView secondTitle;
    public final ProgressBar progress;
    public final BadgeView badgeView;

    public Product product;

    public ViewHolder(View view) {
      super(view);
      this.view = view;
      this.image = view.findViewById(R.id.image);
      this.imageCover = view.findViewById(R.id.image_cover);
      this.info = view.findViewById(R.id.info);
      this.title = view.findViewById(R.id.title);
      this.secondTitle = view.findViewById(R.id.secondTitle);
      this.progress = view.findViewById(R.id.progress);
      this.badgeView = view.findViewById(R.id.badge_view);

      // Only the image reacts to taps, not the whole tile. It reports the product from the last
      // bind and the current adapter position. Without a listener the tap is logged rather than
      // thrown.
      image.setOnClickListener(
              v -> {
                if (productClickListener != null) {
                  productClickListener.productClicked(product, getAdapterPosition());
                } else {
                  Timber.e(new NullPointerException("productClickListener == null. no action on tile click"));
                }
              });
    }

    public View getView() {
      return view;
    }

    public ImageView getImage() {
      return image;
    }

    public TextView getInfo() {
      return info;
    }

    public TextView getTitle() {
      return title;
    }

    public Product getProduct() {
      return product;
    }

    /**
     * Stores the product first so that a later tap reports it, then refreshes each part of the
     * tile. The update methods that are not final are hooks a subclass can override.
     */
    public void bind(Product product) {
      this.product = product;

      updateImage(product);
      updateCoverImage(product);
      updateTitle(product);
      updateSecondTitle(product);
      updateInfo(product);
      updateBadge(product);
      updateProgress(product);
    }

    public String getProductTitle(Product product) {
      return product.getTitle();
    }

    /**
     * Some layouts have no secondTitle view, so it is checked before hiding. By default it and
     * info stay hidden.
     */
    public void updateSecondTitle(Product product) {
      if (secondTitle != null) {
        secondTitle.setVisibility(View.GONE);
      }
    }

    public void updateInfo(Product product) {
      info.setVisibility(View.GONE);
    }

    /**
     * Shows the cover only when CoverHelper finds one and hides it otherwise, so a recycled tile
     * never keeps the previous product's cover.
     */
    public final void updateCoverImage(Product product) {
      CoverImage cover = coverHelper.getCoverImageFromProduct(product);

      if (cover != null) {
        imageCover.setVisibility(View.VISIBLE);

        if (itemHeight > itemWidth) {
          imageLoaderBridge.pickVerticalCoverMini(cover, ImageLoaderBridge.CoverType.COVERS)
                  .loadInto(imageCover);
        } else {
          imageLoaderBridge.pickHorizontalCoverMini(cover, ImageLoaderBridge.CoverType.COVERS)
                  .loadInto(imageCover);
        }
      } else {
        imageCover.setVisibility(View.GONE);
      }
    }

    /**
     * Same show-or-hide pattern as the cover, with the badge drawn in its tile presentation.
     */
    public final void updateBadge(Product product) {
      ProductBadgeUi badgeUi = badgeHelper.getBadgeFromProduct(product);

      if (badgeUi != null) {
        badgeView.setVisibility(View.VISIBLE);
        badgeView.setBadge(badgeUi, BadgeView.Presentation.TILE);
      } else {
        badgeView.setVisibility(View.GONE);
      }

    }

    public void updateImage(Product product) {
      if (itemHeight > itemWidth) {
        imageLoaderBridge.pickVerticalImageMini(product)
                .loadInto(image);
      } else {
        imageLoaderBridge.pickHorizontalImageMini(product)
                .loadInto(image);
      }
    }

    public void updateProgress(Product product) {

      // Progress arrives as a whole percentage and is scaled to a fraction, so 45 becomes 0.45f.
      // With no value the bar becomes INVISIBLE rather than GONE, which keeps its space in the
      // tile.
      Integer progressInt = product.getProgressWatching();

      if (progressInt != null) {
        float progressFloat = (float) progressInt / 100;
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(progressFloat);
      } else {
        progress.setVisibility(View.INVISIBLE);
      }
    }

    /**
     * Builds "title | rating+" with only the title in bold, so "Film" and 12 give "Film | 12+".
     * With a rating but no title the text starts with the separator, and with neither the view is
     * hidden.
     */
    public void updateTitle(Product product) {
      SpannableStringBuilder ssb = new SpannableStringBuilder();

      if (getProductTitle(product) != null) {
        ssb.append(getProductTitle(product));
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, getProductTitle(product).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      if (product.getRating() != null) {
        ssb.append(" | ");
        ssb.append(String.valueOf(product.getRating()));
        ssb.append("+");
      }

      if (ssb.length() > 0) {
        title.setVisibility(View.VISIBLE);
        title.setText(ssb);
      } else {
        title.setVisibility(View.GONE);
      }
    }
  }

  /**
   * size drives getItemCount, and productClicked receives image taps.
   */
  public interface ProductClickListener {
    void productClicked(Product product, int position);

    Product get(int position);

    int size();
  }
}
