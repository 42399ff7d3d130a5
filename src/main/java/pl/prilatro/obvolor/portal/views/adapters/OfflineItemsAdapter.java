/*
 * Binds offline items to RecyclerView rows. The ItemsProvider set through setProductClickListener
 * supplies the count, the items and the ids, and also receives row and play clicks, so it must be
 * set before the adapter is attached. Each bind first tears down the row's OfflineButton. It then
 * fills the title, image, description and availability text, building either a serial summary row
 * or a single-item row with watch progress and download details. destroyViews lets the owner tear
 * down the buttons of the rows still on screen.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Joiner;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.OfflineManager;
import pl.prilatro.obvolor.portal.managers.WatchedOfflineManager;
import pl.prilatro.obvolor.portal.models.OfflineItem;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.utils.DateTimeUtils;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.views.ImageProgressView;
import pl.prilatro.obvolor.portal.views.OfflineButton;

import timber.log.Timber;

@EBean
public class OfflineItemsAdapter extends RecyclerView.Adapter {

    @DimensionPixelSizeRes(R.dimen.tab2)
    public int padding;

    @Bean
    public ImageLoaderBridge imageLoaderBridge;

    @Bean
    public OfflineManager offlineManager;

    @Bean
    public WatchedOfflineManager watchedOfflineManager;

    @Bean
    public Strings strings;

    @RootContext
    public Activity activity;

    /**
     * getItemCount, getItemId, onBindViewHolder and the row click handlers all use this without a
     * null check.
     */
    public ItemsProvider productClickListener;
    public OfflineButton.OfflineButtonListener offlineButtonListener;


    /**
     * Called at the start of every bind, so a recycled holder's button drops its old setup before
     * the holder is given a new item.
     */
    public final void destroyViewHolder(ViewHolder viewHolder){
        Timber.d("destroyViewHolder");
        viewHolder.offlineButton.destroy();
    }

    /**
     * Only holders currently attached at an adapter position are found. Positions scrolled out of
     * view return null and are skipped, so their buttons are torn down only when they are bound
     * again.
     */
    public void destroyViews(RecyclerView recyclerView){
        Timber.d("destroyViews");
        int count = getItemCount();

        for(int i = 0; i < count; i++){
            ViewHolder viewHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if(viewHolder != null)
                viewHolder.offlineButton.destroy();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageProgressView imageProgress;
        public final carbon.widget.TextView title;
        public final carbon.widget.TextView description;
        public final OfflineButton offlineButton;
        public final View play;
        public final View cover;
        public final carbon.widget.TextView offlineInfo;

        public OfflineItem product;

        public ViewHolder(View itemView) {
            super(itemView);
            imageProgress = itemView.findViewById(R.id.imageProgress);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            offlineButton = itemView.findViewById(R.id.offline_button);
            play = itemView.findViewById(R.id.play);
            cover = itemView.findViewById(R.id.cover);
            // Cover taps go to onClicked, but onBindViewHolder makes the cover clickable only on
            // serial rows.
            cover.setOnClickListener(this);
            play.setOnClickListener(view -> productClickListener.onPlayClicked(product));
            offlineInfo = itemView.findViewById(R.id.offline_info);
        }

        @Override
        public void onClick(View view) {
            productClickListener.onClicked(product);
        }

        public View getCover() {
            return cover;
        }

        public carbon.widget.TextView getDescription() {
            return description;
        }

        public ImageProgressView getImage() {
            return imageProgress;
        }

        public OfflineButton getOfflineButton() {
            return offlineButton;
        }

        public carbon.widget.TextView getOfflineInfo() {
            return offlineInfo;
        }

        public View getPlay() {
            return play;
        }

        public OfflineItem getProduct() {
            return product;
        }

        public carbon.widget.TextView getTitle() {
            return title;
        }

        public void setProduct(OfflineItem product) {
            this.product = product;
        }
    }

    public void setProductClickListener(ItemsProvider productClickListener) {
        this.productClickListener = productClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offline_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Estimates one item's download size from its language count, duration and bitrate. The result
     * is shown with an MB suffix.
     */
    public final long estSize(OfflineItem item) {
        return OfflineManager.Utils.estimateSize(item.getLangs().size(), item.getDuration(), item.getBitrate(), 0);
    }

    /**
     * Sums the per-item estimates. For example, items estimated at 100, 150 and 200 give 450, and
     * an empty list gives 0.
     */
    public final long estSize(List<OfflineItem> items) {
        long s = 0;
        for (OfflineItem item: items) {
            s += estSize(item);
        }
        return s;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The previous item's button state is torn down before the holder is given this position.
        destroyViewHolder(viewHolder);
        OfflineItem item = productClickListener.getItem(position);
        Product product = item.getProduct();
        viewHolder.setProduct(item);
        if (product.isEpisode()) {
            // skipNulls drops a missing serial title, so the title is then just the episode line,
            // with no leading newline.
            viewHolder.title.setText(Joiner.on("\n").skipNulls().join(product.getSerialTitle(), strings.getEpisodeBottomTitle(product, true)));
        } else {
            viewHolder.title.setText(product.getTitle());
        }

        viewHolder.itemView.setContentDescription(viewHolder.title.getText());

        viewHolder.imageProgress.getImage().setScaleType(product.isLive()
                ? ImageView.ScaleType.CENTER_INSIDE
                : ImageView.ScaleType.CENTER_CROP);
        // Live items get padding around a centred image. Other items get zero padding explicitly,
        // because a recycled holder may still carry the live padding.
        if (product.isLive()) {
            viewHolder.getImage().setPadding(padding, padding, padding, padding);
        } else {
            viewHolder.getImage().setPadding(0, 0, 0, 0);
        }

        imageLoaderBridge.load(viewHolder.imageProgress.getImage(), item.getImage());

        boolean playable = DateTimeUtils.isOfflineItemAvailable(item);
        // Serial rows summarise their downloaded episodes instead of showing progress or an
        // offline button.
        if(item.getType() == OfflineItem.Type.Serial) {
            List<OfflineItem> list = offlineManager.getEpisodes(item.getProduct().getId());
            // Shows the episode count and the combined size. For example, three episodes estimated
            // at 100, 150 and 200 show the count 3 and 450MB after the episodes label.
            String availabilityInfo = activity.getString(R.string.episodes) + ": " + list.size() + " | " + estSize(list) + "MB";

            viewHolder.description.setText(availabilityInfo);
            viewHolder.imageProgress.getProgressBar().setVisibility(View.GONE);
            viewHolder.play.setVisibility(View.GONE);
            // Clears the fields that the single-item branch fills, since this holder may have
            // shown a single item before.
            viewHolder.offlineInfo.setText(null);
            viewHolder.cover.setClickable(true);
            viewHolder.title.setAlpha(1f);
            viewHolder.offlineButton.setInfoProductId(null);
            viewHolder.offlineButton.setVisibility(View.GONE);
        } else {
            viewHolder.cover.setClickable(false);
            viewHolder.description.setText(Joiner.on("\n").skipNulls().join(
                    strings.formatToHoursAndMinutesOrSeconds(item.getProduct().getDuration()),
                    Strings.unhtml(product.getLead())));

            // Waits synchronously for the stored play time and divides it by the item duration.
            // For example, 300 of 1200 gives 0.25, which is drawn as 25 on the bar.
            float progress = (float)watchedOfflineManager.getPlayTime(item.getProduct().getId()).blockingGet() / (float)item.getDuration();
            // Unwatched items hide the bar but keep its space, because INVISIBLE is used rather
            // than GONE.
            if(progress == 0){
                viewHolder.imageProgress.getProgressBar().setVisibility(View.INVISIBLE);
            } else {
                viewHolder.imageProgress.getProgressBar().setVisibility(View.VISIBLE);
                viewHolder.imageProgress.getProgressBar().setProgress(Math.round(progress * 100));
            }

            String offlineInfoText = estSize(item) + "MB";

            viewHolder.offlineButton.setInfoProductId(product.getId());
            viewHolder.offlineButton.setVisibility(View.VISIBLE);

            // Availability text is added only when this window is positive; otherwise the info
            // line shows the size alone.
            if(item.getOfflineStartedAvailabilityDuration() > 0){
                String availability;

                // Which availability string is used depends on whether the item has been played
                // yet, judged by a non-null first-played time.
                if(item.getFirstPlayedAt() == null){
                    availability = Strings.getOfflineAvailability(item);
                } else {
                    availability = Strings.getOfflineStartedAtAvailability(item);
                }

                // When the chosen string is null, the line falls back to the expiration wording
                // built from getOfflineExpiration.
                if(availability != null)
                    offlineInfoText += " | " + activity.getString(R.string.download_available_till, availability);
                else
                    offlineInfoText += " | " + activity.getString(R.string.download_availability_ends, Strings.getOfflineExpiration(item));
            }

            // Unavailable items stay in the list but are dimmed. The play button appears only for
            // items that are both available and fully downloaded.
            viewHolder.title.setAlpha(playable ? 1f : 0.45f);
            viewHolder.offlineInfo.setText(offlineInfoText);
            viewHolder.play.setVisibility(playable &&
                    item.getStatus() == OfflineItem.OfflineItemStatus.Downloaded ? View.VISIBLE : View.GONE);
        }

        // Applied to serial and single rows alike. On serial rows the button is hidden but still
        // receives the product and the listener.
        viewHolder.offlineButton.setNoPlay(!playable);
        viewHolder.offlineButton.setProductId(product.getId(), product.getType(), true, product.getSerialId(), offlineButtonListener, product.getTitle());
    }

    @Override
    public int getItemCount() {
        return productClickListener.countItems();
    }

    @Override
    public long getItemId(int position) {
        return productClickListener.getItem(position).getProduct().getId();
    }

    public void setOfflineButtonListener(OfflineButton.OfflineButtonListener offlineButtonListener) {
        this.offlineButtonListener = offlineButtonListener;
    }

    /**
     * Supplies rows by adapter position and receives clicks from this adapter: cover taps arrive
     * as onClicked and play taps as onPlayClicked.
     */
    public interface ItemsProvider {
        OfflineItem getItem(int adapterPosition);

        int countItems();

        void onPlayClicked(OfflineItem product);

        void onItemClicked(OfflineItem product);

        void onClicked(OfflineItem product);
    }

}
