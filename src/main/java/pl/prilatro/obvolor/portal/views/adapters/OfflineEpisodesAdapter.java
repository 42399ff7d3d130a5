/*
 * Lists offline items under season headers, with every row drawn from an ItemsProvider.
 * getItemViewType and onBindViewHolder both ask the provider for the object at a position: an
 * OfflineItem becomes an episode row, and anything else is cast to Season and becomes a header.
 * Both row types share one ViewHolder class. Binding an episode combines the item with injected
 * managers for play time, size estimates and image loading. The provider must be set before the
 * list is bound, because getItemCount already reads it.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.TextView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.OfflineManager;
import pl.prilatro.obvolor.portal.managers.WatchedOfflineManager;
import pl.prilatro.obvolor.portal.models.OfflineItem;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.utils.DateTimeUtils;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ToStringHelper;
import pl.prilatro.obvolor.portal.views.OfflineButton;
import pl.prilatro.obvolor.portal.views.ProgressBar;
import pl.prilatro.obvolor.portal.views.RatingView;

import timber.log.Timber;

@EBean
public class OfflineEpisodesAdapter extends RecyclerView.Adapter {

    /**
     * Header rows use 0 and episode rows use 1; getItemViewType returns only these two.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_EPISODE = 1;

    @Bean
    public WatchedOfflineManager watchedOfflineManager;
    @Bean
    public Strings strings;
    @Bean
    public OfflineManager offlineManager;
    @Bean
    public ImageLoaderBridge imageLoaderBridge;
    @RootContext
    public Activity activity;

    /**
     * Inset applied on all four sides of the image for live products only.
     */
    @DimensionPixelSizeRes(R.dimen.tab2)
    public int padding;

    /**
     * Data source and click target for every row: the count, the items and the season-label choice
     * all come from it.
     */
    public ItemsProvider productClickListener;
    public OfflineButton.OfflineButtonListener offlineButtonListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EPISODE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_item_episode, parent, false);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_header_item, parent, false);
        } else {
            throw new RuntimeException("unknown item type " + viewType);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        // The object must be an OfflineItem or a Season; anything else fails the Season cast in
        // the else branch.
        Object obj = productClickListener.getItem(position);
        if (obj instanceof OfflineItem) {
            OfflineItem item = (OfflineItem) obj;
            Product p = item.getProduct();

            // The offline button gets the episode's id, type, serial id and title. Its more target
            // is the serial and its info target is the episode itself.
            h.getOfflineButton().setProductId(p.getId(), p.getType(), true, p.getSerialId(), offlineButtonListener, p.getTitle());
            h.getOfflineButton().setMoreProductId(p.getSerialId());
            h.getOfflineButton().setInfoProductId(p.getId());

            // Stored so that a play click reports the item of this row.
            h.setProduct(item);

            String title;
            if (p.isEpisode()) {
                title = strings.getEpisodeBottomTitle(p, true);
            } else {
                title = p.getTitle();
            }
            if (title != null) {
                // Line breaks become spaces so the title stays on one line; a null title skips
                // this step.
                title = title.replace("\n", " ");
            }
            h.getTitle().setText(title);
            // Copies the finished title into the row's accessibility description.
            h.itemView.setContentDescription(h.getTitle().getText());
            h.getImage().setScaleType(p.isLive() ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);

            if (p.isLive()) {
                // Padding is set in both branches, so a recycled holder never keeps the inset from
                // a previous live item.
                h.getImage().setPadding(padding, padding, padding, padding);
            } else {
                h.getImage().setPadding(0, 0, 0, 0);
            }

            h.getDescription().setText(Strings.unhtml(p.getLead()));

            // Starts from the estimated size, for example "350MB". Availability is appended only
            // when the started-availability duration is above zero: before the first play it shows
            // the overall availability, afterwards the window that began at first play. If that
            // text is null, the expiration message is used instead.
            String offlineTitle = estSize(item) + "MB";
            boolean availableDuration = DateTimeUtils.isOfflineItemAvailable(item);
            if (item.getOfflineStartedAvailabilityDuration() > 0) {
                String playableUntil;
                if (item.getFirstPlayedAt() == null) {
                    playableUntil = Strings.getOfflineAvailability(item);
                } else {
                    playableUntil = Strings.getOfflineStartedAtAvailability(item);
                }

                if (playableUntil != null) {
                    offlineTitle += " | " + activity.getString(R.string.download_available_till, playableUntil);
                } else {
                    offlineTitle += " | " + activity.getString(R.string.download_availability_ends, Strings.getOfflineExpiration(item));
                }
            }

            h.getOfflineInfo().setText(offlineTitle);

            imageLoaderBridge.load(h.getImage(), item.getImage());

            // blockingGet holds up binding until the stored play time arrives, and the cast
            // expects it to be an Integer.
            Integer time = (Integer) watchedOfflineManager.getPlayTime(item.getProduct().getId()).blockingGet();
            // The fraction is play time over duration, so 600 of 2400 gives 0.25. A zero fraction
            // hides the bar with INVISIBLE, which keeps its space in the layout.
            float progress = (float) time.intValue() / item.getDuration().longValue();
            if (progress == 0.f) {
                h.getProgress().setVisibility(View.INVISIBLE);
            } else {
                h.getProgress().setVisibility(View.VISIBLE);
                h.getProgress().setProgress(progress);
            }

            // An item outside its availability window has its title dimmed to 45% and its offline
            // button set to no-play. The play button shows only when the item is available and its
            // status is Downloaded.
            h.getTitle().setAlpha(!availableDuration ? 0.45f : 1.f);
            h.getOfflineButton().setNoPlay(!availableDuration);
            h.getPlay().setVisibility(availableDuration && item.getStatus() == OfflineItem.OfflineItemStatus.Downloaded ? View.VISIBLE : View.GONE);

            h.setRating(p.getRating());
        } else {
            // Header rows log the season as JSON and then show a fixed label followed by either
            // the season number or its display text, as chosen by isShowSeasonNumber.
            Season season = (Season) obj;
            Timber.i("toshow " + ToStringHelper.toJson(season));

            h.getTitle().setAlpha(1.f);

            if (productClickListener.isShowSeasonNumber()) {
                h.getTitle().setText("Sezon " + season.getNumber());
            } else {
                h.getTitle().setText("Odcinki " + season.getDisplay());
            }
        }
    }

    public final long estSize(OfflineItem item) {
        // Passes the language count, duration, bitrate and a fixed 0 to the estimator; the caller
        // appends "MB" to the result.
        return OfflineManager.Utils.estimateSize(item.getLangs().size(), item.getDuration(), item.getBitrate(), 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same getItem check as onBindViewHolder, so each row's view type matches the
        // branch that binds it.
        if (productClickListener.getItem(position) instanceof OfflineItem) {
            return TYPE_EPISODE;
        } else {
            return TYPE_HEADER;
        }
    }

    @Override
    public int getItemCount() {
        return productClickListener.countItems();
    }

    public void setOfflineButtonListener(OfflineButton.OfflineButtonListener offlineButtonListener) {
        this.offlineButtonListener = offlineButtonListener;
    }

    public void setProductClickListener(ItemsProvider productClickListener) {
        this.productClickListener = productClickListener;
    }

    /**
     * Items are indexed from 0 to countItems() - 1. getItem returns an OfflineItem for an episode
     * row and a Season for a header row.
     */
    public interface ItemsProvider {

        void onItemClicked(OfflineItem item);

        void onPlayClicked(OfflineItem item);

        int countItems();

        Object getItem(int position);

        boolean isShowEpisodeNumber();

        boolean isShowSeasonNumber();
    }

    /**
     * Serves both row types. Header binding touches only the title, because the other views may be
     * null in a layout that lacks them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final RatingView rating;
        public final TextView title;
        public final TextView description;
        public final OfflineButton offlineButton;
        public final TextView offlineInfo;
        public final ProgressBar progress;
        public final View play;

        public OfflineItem product;

        public ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            rating = itemView.findViewById(R.id.rating);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            offlineButton = itemView.findViewById(R.id.offline_button);
            offlineInfo = itemView.findViewById(R.id.offline_info);
            progress = itemView.findViewById(R.id.progress);
            play = itemView.findViewById(R.id.play);

            // findViewById returns null when the layout has no play view, so the listener is
            // attached only if the view exists.
            if (play != null) {
                play.setOnClickListener(this);
            }
        }

        private void onItemClicked(View view) {
            productClickListener.onItemClicked(product);
        }

        /**
         * Only the play view is registered with this listener, so every click here is a play
         * request for the bound item.
         */
        @Override
        public void onClick(View v) {
            productClickListener.onPlayClicked(product);
        }

        public TextView getDescription() {
            return description;
        }

        public ImageView getImage() {
            return image;
        }

        public OfflineButton getOfflineButton() {
            return offlineButton;
        }

        public TextView getOfflineInfo() {
            return offlineInfo;
        }

        public View getPlay() {
            return play;
        }

        public OfflineItem getProduct() {
            return product;
        }

        public ProgressBar getProgress() {
            return progress;
        }

        public RatingView getRating() {
            return rating;
        }

        public TextView getTitle() {
            return title;
        }

        public void setProduct(OfflineItem product) {
            this.product = product;
        }

        public void setRating(Integer rating) {
            this.rating.setRating(rating);
        }

    }

}
