/*
 * Binds an Episode as a tile in the details-screen episode row. The tile is sized from the screen
 * width and column count. Title, series title, metadata, lead text, watch progress, badge and
 * download button are then filled, and each is hidden when it has nothing to show. The holder
 * itself handles clicks on the four text views and reports the id stored in episodeId at bind
 * time. The whole tile and the download callback instead open the episode through
 * onEpisodeClicked, and series data and formatting come from the adapter listener.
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

import java.util.Objects;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.utils.BadgeHelper;
import pl.prilatro.obvolor.portal.utils.BadgeHelper_;
import pl.prilatro.obvolor.portal.utils.DataFormatter;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ImageProgressView;
import pl.prilatro.obvolor.portal.views.OfflineButton;
import pl.prilatro.obvolor.portal.views.adapters.EpisodesAdapter;

public class EpisodeOnDetailsScreenViewHolder extends DefaultViewHolder<Episode, EpisodesAdapter.EpisodesAdapterListener> implements View.OnClickListener {

    public static final float COVER_AR = 16f / 10.f;
    public final FrameLayout imageContainer;
    public final TextView title;
    public final TextView seriesTitle;
    public final TextView info;
    public final TextView metadata;
    public final int startPadding;
    public final int padding;
    public final int columns;
    public ImageProgressView image;
    /**
     * Set at the start of every bind and read by onClick, so text clicks report the episode
     * currently bound.
     */
    public Integer episodeId;
    public BadgeView badgeView;
    public OfflineButton offlineButton;

    public EpisodeOnDetailsScreenViewHolder(ViewGroup parent, LayoutInflater inflater, EpisodesAdapter.EpisodesAdapterListener listener) {
        super(inflater.inflate(R.layout.viewholder_episode_section, parent, false), listener);
        imageContainer = this.getItemView().findViewById(R.id.image_container);
        title = this.getItemView().findViewById(R.id.title);
        image = this.getItemView().findViewById(R.id.imageProgress);
        seriesTitle = this.getItemView().findViewById(R.id.serialTitle);
        info = this.getItemView().findViewById(R.id.info);
        metadata = this.getItemView().findViewById(R.id.metadata);
        offlineButton = this.getItemView().findViewById(R.id.offline_button);
        badgeView = this.getItemView().findViewById(R.id.badge_view);
        startPadding = context().getResources().getDimensionPixelSize(R.dimen.section_title_start_margin);
        padding = context().getResources().getDimensionPixelSize(R.dimen.episodes_padding);
        columns = context().getResources().getInteger(R.integer.section_columns);
    }

    /**
     * The helper is looked up on each call. When there is no badge the view is collapsed, so a
     * recycled tile drops an earlier badge.
     */
    public final void updateBadge(Product episodeModel) {
        BadgeHelper badgeHelper = BadgeHelper_.getInstance_(getItemView().getContext());
        ProductBadgeUi badgeUi = badgeHelper.getBadgeFromProduct(episodeModel);
        if (badgeUi != null) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadge(badgeUi, BadgeView.Presentation.TILE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    public void updateMetadata(Episode episode) {
        // Season and episode numbers are included only when the listener has a series that enables
        // episode numbers; otherwise an empty string is passed to createMetadata.
        boolean shouldDisplaySeasonAndEpisode = listener.getSeries() != null && listener
            .getSeries()
            .isShowEpisodeNumber();

        String seasonEpisodeTitle = shouldDisplaySeasonAndEpisode
            ? listener.getSeasonAndEpisodeFormatTitle(episode.getSeasonNumber(), episode.getEpisode())
            : "";
        String metadataText = DataFormatter.createMetadata(seasonEpisodeTitle,
            listener.formatDateAndTime(episode.getDuration())
        );
        metadata.setText(metadataText);
        // Hidden when the combined metadata text comes out empty.
        metadata.setVisibility(TextUtils.isEmpty(metadata.getText().toString()) ? View.GONE : View.VISIBLE);
    }

    public final void updateProgressBar(Episode episode) {
        // Null or non-positive progress hides the bar; otherwise the value is passed to the image
        // view's setProgress as is.
        if (episode.getProgressWatching() == null || episode.getProgressWatching() <= 0) {
            image.getProgressBar().setVisibility(View.GONE);
        } else {
            image.getProgressBar().setVisibility(View.VISIBLE);
            image.setProgress(episode.getProgressWatching());
        }
    }

    public void updateSeriesTitle(Episode episode) {
        // With no series the text is empty, so the view is hidden below.
        String serialTitle = listener.getSeries() != null ? listener.getSeries().getTitle() : "";
        // Objects.equals tolerates null titles. A series title equal to the episode title is
        // blanked, so the same text is not shown twice.
        if (!Objects.equals(serialTitle, episode.getTitle())) {
            seriesTitle.setText(serialTitle);
        } else {
            seriesTitle.setText("");
        }
        seriesTitle.setVisibility(TextUtils.isEmpty(seriesTitle.getText().toString()) ? View.GONE : View.VISIBLE);
    }

    public void updateTitle(Episode episodeModel) {
        title.setText(episodeModel.getTitle());
        title.setVisibility(TextUtils.isEmpty(title.getText().toString()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindData(Episode episode, int position) {
        episodeId = episode.getId();

        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Integer division truncates the width. For example, 1080 px over 3 columns gives a 360 px
        // tile and a 225 px cover height at the 1.6 ratio.
        int columnWidth = size.x / columns;
        int height = Float.valueOf(columnWidth / COVER_AR).intValue();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, height);
        imageContainer.setLayoutParams(params);

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(columnWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Only position 0 gets startPadding on the left; the right margin is always padding.
        layoutParams.setMargins(position == 0 ? startPadding : padding, 0, padding, 0);
        itemView.setLayoutParams(layoutParams);

        updateTitle(episode);
        updateProgressBar(episode);
        updateSeriesTitle(episode);
        updateMetadata(episode);
        updateBadge(episode);

        // TextUtils.isEmpty treats a null lead and an empty lead alike, and either hides the info
        // view.
        if (!TextUtils.isEmpty(episode.getLead())) {
            info.setText(episode.getLead());
            info.setVisibility(View.VISIBLE);
        } else {
            info.setVisibility(View.GONE);
        }

        // These four views send description clicks through onClick, separately from the tile click
        // set below.
        title.setOnClickListener(this);
        seriesTitle.setOnClickListener(this);
        metadata.setOnClickListener(this);
        info.setOnClickListener(this);

        listener.loadEpisodeImage(image.getImage(), episode);
        // For a "Soon" badge the download button is hidden, the item click is cleared, and the
        // bind returns before any item click or download handling is set.
        if (listener.getProductBadge(episode) instanceof ProductBadgeUi.Soon) {
            offlineButton.show(false);
            itemView.setOnClickListener(null);
            return;
        }
        // The handler captures the position and episode of this bind, so a click reports those
        // values.
        itemView.setOnClickListener(view -> listener.onEpisodeClicked(position, episode));
        // The download button is shown only for episodes the listener marks as downloadable. Its
        // callback opens the episode the same way a tile click does.
        if (listener.checkIfEpisodeIsDownloadable(episode)) {
            offlineButton.setProductId(episodeId, episode.getType(), true, episode.getSerialId(),
                s -> listener.onEpisodeClicked(position, episode), episode.getTitle());
            offlineButton.show(true);
        } else {
            offlineButton.show(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the id saved by the latest bindData; before any bind it is null.
        listener.onEpisodeDescriptionClicked(episodeId);
    }
}
