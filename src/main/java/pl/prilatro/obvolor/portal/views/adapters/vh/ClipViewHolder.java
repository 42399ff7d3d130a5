/*
 * Binds a Product as a clip tile in a horizontal section list. bindData sizes the tile from the
 * screen width and a column count that the constructor reads once from resources. It then fills
 * the title, watch progress, relative start time, duration, selection outline and badge. Image
 * loading, duration formatting, selection state and clicks are handed to the adapter listener.
 * Sizes, margins and visibilities are set again on every bind, so a recycled holder is fully reset
 * for its new position.
 */
package pl.prilatro.obvolor.portal.views.adapters.vh;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.marlonlom.utilities.timeago.TimeAgo;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.utils.BadgeHelper;
import pl.prilatro.obvolor.portal.utils.BadgeHelper_;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ImageProgressView;
import pl.prilatro.obvolor.portal.views.adapters.ClipsAdapter;

public class ClipViewHolder extends DefaultViewHolder<Product, ClipsAdapter.ClipsAdapterListener> {

    /**
     * Cover width-to-height ratio of 1.6; the image height is the column width divided by it.
     */
    public static final float COVER_AR = 16f / 10.f;
    public final FrameLayout imageContainer;
    public final TextView title;
    public final TextView timeAgo;
    public final TextView duration;
    public final int startPadding;
    public final int padding;
    public final int columns;
    public ImageProgressView image;
    public View selectedOutline;
    public BadgeView badgeView;
    public BadgeHelper badgeHelper;

    public ClipViewHolder(ViewGroup parent, LayoutInflater inflater, ClipsAdapter.ClipsAdapterListener listener) {
        super(inflater.inflate(R.layout.viewholder_clip_section, parent, false), listener);
        imageContainer = this.getItemView().findViewById(R.id.image_container);
        title = this.getItemView().findViewById(R.id.title);
        image = this.getItemView().findViewById(R.id.imageProgress);
        timeAgo = this.getItemView().findViewById(R.id.timeAgo);
        duration = this.getItemView().findViewById(R.id.duration);
        selectedOutline = this.getItemView().findViewById(R.id.selected_outline);
        badgeView = this.getItemView().findViewById(R.id.badge_view);
        startPadding = context().getResources().getDimensionPixelSize(R.dimen.section_title_start_margin);
        padding = context().getResources().getDimensionPixelSize(R.dimen.episodes_padding);
        columns = context().getResources().getInteger(R.integer.section_columns);
    }

    /**
     * Looks up the badge helper on each call and keeps it in badgeHelper. A returned badge is
     * shown as a tile; otherwise the view is set to GONE, so a recycled tile drops any earlier
     * badge.
     */
    public final void updateBadge(Product clipsModel) {
        badgeHelper = BadgeHelper_.getInstance_(getItemView().getContext());
        ProductBadgeUi badgeUi = badgeHelper.getBadgeFromProduct(clipsModel);
        if (badgeUi != null) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadge(badgeUi, BadgeView.Presentation.TILE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    public final void updateProgressBar(Product clipsModel) {
        // A null or non-positive watch progress hides the bar, so an unwatched clip shows none.
        if (clipsModel.getProgressWatching() == null || clipsModel.getProgressWatching() <= 0) {
            image.getProgressBar().setVisibility(View.GONE);
        } else {
            int progress = clipsModel.getProgressWatching();
            image.getProgressBar().setVisibility(View.VISIBLE);
            image.getProgressBar().setProgress(progress / 100);
        }
    }

    @Override
    public void bindData(Product clipsModel, int position) {
        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Integer division truncates the width. For example, a 1080 px display over 3 columns
        // gives 360 px, and since COVER_AR is a float the height is 360 / 1.6 = 225 px.
        int columnWidth = size.x / columns;
        int height = Float.valueOf(columnWidth / COVER_AR).intValue();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, height);
        imageContainer.setLayoutParams(params);

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(columnWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Only position 0 takes startPadding as its left margin; every item keeps padding on the
        // right.
        layoutParams.setMargins(position == 0 ? startPadding : padding, 0, padding, 0);
        itemView.setLayoutParams(layoutParams);

        title.setText(clipsModel.getTitle());
        // Visibility follows the text actually set, so a null or empty title collapses the view.
        title.setVisibility(TextUtils.isEmpty(title.getText().toString()) ? View.GONE : View.VISIBLE);
        updateProgressBar(clipsModel);
        // The relative time comes from the first display schedule's start, so the list must hold
        // at least one entry or get(0) throws.
        timeAgo.setText(TimeAgo.using(clipsModel.getDisplaySchedules().get(0).getSince().toEpochMilli()));
        duration.setText(listener.formatDuration(clipsModel.getDuration()));
        selectedOutline.setVisibility(listener.isSelected(clipsModel) ? View.VISIBLE : View.GONE);
        // One handler serves both the title and the whole tile, and it captures the position and
        // model of this bind.
        View.OnClickListener onClickListener = v -> listener.onClipClicked(position, clipsModel);
        title.setOnClickListener(onClickListener);
        itemView.setOnClickListener(onClickListener);

        listener.loadClipImage(image.getImage(), clipsModel);
        updateBadge(clipsModel);
    }
}
