/*
 * Binds an Episode as a tile in the video-screen episode strip, with the tile width derived from
 * the measured image height at the 16:10 cover ratio. A holder bound while the listener's stored
 * width is 0 waits for a global layout pass, then computes the width and stores it through
 * setComputedItemWidth. Later binds reuse that stored width directly. Each bind also sets margins,
 * watch progress, the title colour for the selected position, an episode-and-duration line and the
 * lead. Clicks are routed to the listener unless the episode has a Soon badge.
 */
package pl.prilatro.obvolor.portal.views.adapters.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.views.ProgressBar;
import pl.prilatro.obvolor.portal.views.adapters.EpisodesAdapter;

public class EpisodeOnVideoScreenViewHolder extends DefaultViewHolder<Episode, EpisodesAdapter.EpisodesAdapterListener>
    implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final float COVER_AR = 16f / 10.f;
    public final FrameLayout imageContainer;
    public final TextView title;
    public final TextView episodeTextView;
    public final TextView info;
    public final int startPadding;
    public final int padding;
    public final int episodeSelectedColor;
    public final int episodeUnselectedColor;
    public ImageView image;
    public ProgressBar progressBar;

    public EpisodeOnVideoScreenViewHolder(ViewGroup parent, LayoutInflater inflater, EpisodesAdapter.EpisodesAdapterListener listener) {
        super(inflater.inflate(R.layout.viewholder_episode, parent, false), listener);
        imageContainer = this.getItemView().findViewById(R.id.image_container);
        title = this.getItemView().findViewById(R.id.title);
        image = this.getItemView().findViewById(R.id.image);
        episodeTextView = this.getItemView().findViewById(R.id.episode);
        info = this.getItemView().findViewById(R.id.info);
        progressBar = this.getItemView().findViewById(R.id.progress);
        startPadding = context().getResources().getDimensionPixelSize(R.dimen.section_title_start_margin);
        padding = context().getResources().getDimensionPixelSize(R.dimen.episodes_padding);
        episodeSelectedColor = ContextCompat.getColor(context(), R.color.episode_selected);
        episodeUnselectedColor = ContextCompat.getColor(context(), android.R.color.white);
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the width is computed once per registration, not on
        // every later layout pass.
        imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = imageContainer.getMeasuredHeight();
        // For example, a measured height of 200 px gives a width of 1.6 × 200 = 320 px.
        int width = Float.valueOf(COVER_AR * height).intValue();
        setItemWidth(width);
    }

    /**
     * Applies the same width to the tile and its image container and stores it in the listener for
     * later binds. The casts require layout params of these types to be attached already.
     */
    public final void setItemWidth(int width) {
        RecyclerView.LayoutParams itemViewLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        LinearLayout.LayoutParams imageContainerLayoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        itemViewLayoutParams.width = width;
        imageContainerLayoutParams.width = width;
        listener.setComputedItemWidth(width);
        itemView.setLayoutParams(itemViewLayoutParams);
        imageContainer.setLayoutParams(imageContainerLayoutParams);
    }

    public final void updateProgressBar(Episode episode) {
        if (episode.getProgressWatching() == null || episode.getProgressWatching() <= 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            int progress = episode.getProgressWatching();
            progressBar.setVisibility(View.VISIBLE);
            // Divides by a float, so for example a value of 2550 becomes 25.5 with the fraction
            // kept.
            progressBar.setProgress(progress / 100f);
        }
    }

    @Override
    public void bindData(Episode episodeModel, int position) {
        // Reuses the params attached at inflation, which must be RecyclerView.LayoutParams for
        // this cast to succeed.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.setMargins(position == 0 ? startPadding : padding, 0, padding, 0);
        itemView.setLayoutParams(layoutParams);

        // A stored width of 0 means no measurement exists yet, so the width is computed after
        // layout.
        if (listener.getComputedItemWidth() == 0) {
            imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            setItemWidth(listener.getComputedItemWidth());
        }

        updateProgressBar(episodeModel);
        title.setText(episodeModel.getTitle());
        // Only the listener's currently selected position gets the highlight colour; every other
        // title is white.
        title.setTextColor(listener.getCurrentlySelectedEpisode() == position ? episodeSelectedColor : episodeUnselectedColor);

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(ResProvider.INSTANCE.getString(R.string.episode_number, episodeModel.getEpisode()));

        // The duration is appended after a " | " separator only when it is present and positive.
        if (episodeModel.getDuration() != null && episodeModel.getDuration() > 0) {
            textBuilder.append(" | ").append(listener.formatDateAndTime(episodeModel.getDuration()));
        }

        episodeTextView.setText(textBuilder.toString());
        info.setText(episodeModel.getLead());
        listener.loadEpisodeImage(image, episodeModel);
        // A Soon badge leaves the tile without a click handler. Clearing it matters because a
        // recycled holder may still carry a handler from an earlier bind.
        if (listener.getProductBadge(episodeModel) instanceof ProductBadgeUi.Soon) {
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setOnClickListener(view -> listener.onEpisodeClicked(position, episodeModel));
    }
}
