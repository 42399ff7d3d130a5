/*
 * A ListAdapter for a list of episodes. The ViewHolderType given at construction decides which
 * holder class is used for every row, video-screen or details-screen. Both holder kinds get the
 * same listener for images, badges, dates and clicks. The adapter tracks the index of the selected
 * episode, clears it whenever a new list is submitted, and can set it by episode id.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.views.adapters.vh.DefaultViewHolder;
import pl.prilatro.obvolor.portal.views.adapters.vh.EpisodeOnDetailsScreenViewHolder;
import pl.prilatro.obvolor.portal.views.adapters.vh.EpisodeOnVideoScreenViewHolder;

public class EpisodesAdapter<T extends Episode> extends ListAdapter<T, DefaultViewHolder> {

    /**
     * Sentinel index meaning no episode is selected.
     */
    public static final int NO_SELECTED_POSITION = -1;
    public final EpisodesAdapterListener listener;
    public int currentlySelectedEpisode = NO_SELECTED_POSITION;
    public final ViewHolderType viewHolderType;

    public int computedItemWidth;

    public EpisodesAdapter(@NonNull EpisodesAdapter.EpisodesAdapterListener listener, ViewHolderType viewHolderType) {
        // Diffing uses the shared callback from Product rather than one defined here.
        super(Product.genericDiffCallback());
        this.listener = listener;
        this.viewHolderType = viewHolderType;
    }

    /**
     * Scans the current list for the id. A match stores its index and redraws every row. With
     * duplicate ids the last match wins, and with no match the earlier selection stays.
     */
    public void setCurrentlySelectedEpisodeId(int episodeId) {
        for (int i = 0; i < getCurrentList().size(); i++) {
            if (getCurrentList().get(i).getId() == episodeId) {
                currentlySelectedEpisode = i;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the selection before the new list is diffed in, because an index from the old list
     * may point at a different episode or past the end of the new one.
     */
    @Override
    public void submitList(@Nullable List<T> list) {
        currentlySelectedEpisode = NO_SELECTED_POSITION;
        super.submitList(list);
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    @NonNull
    @Override
    public DefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        DefaultViewHolder viewHolder;
        // The holder class depends only on the adapter's viewHolderType, so viewType is ignored
        // and all rows in one adapter share a layout kind.
        switch (viewHolderType) {
            case ON_VIDEO_SCREEN:
                viewHolder = new EpisodeOnVideoScreenViewHolder(parent, layoutInflater, listener);
                break;
            case ON_DETAILS_SCREEN:
                viewHolder = new EpisodeOnDetailsScreenViewHolder(parent, layoutInflater, listener);
                break;
            default:
                throw new RuntimeException("Specified view holder doesnt exist");
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    // Getters and Setters
    public int getCurrentlySelectedEpisode() {
        return currentlySelectedEpisode;
    }

    public void setCurrentlySelectedEpisode(int currentlySelectedEpisode) {
        this.currentlySelectedEpisode = currentlySelectedEpisode;
    }

    public void setComputedItemWidth(int width) {
        computedItemWidth = width;
    }

    public int getComputedItemWidth() {
        return computedItemWidth;
    }

    /**
     * Used by both episode holders to format dates, load images, get badges and report clicks.
     */
    public interface EpisodesAdapterListener {

        String formatDateAndTime(int timeMilis);

        void loadEpisodeImage(ImageView target, @NonNull Episode item);

        ProductBadgeUi getProductBadge(Episode element);

        void onEpisodeClicked(int position, @NonNull Product episode);

        void onEpisodeDescriptionClicked(int position);

        int getCurrentlySelectedEpisode();

        boolean checkIfEpisodeIsDownloadable(Product episode);

        /**
         * Implementers without a series or season formatting get null and an empty string.
         */
        default @Nullable Product getSeries() {
            return null;
        }

        default public String getSeasonAndEpisodeFormatTitle(Integer seasonNo, Integer episodeNo) {
            return "";
        }

        int getComputedItemWidth();

        void setComputedItemWidth(int width);
    }

    public enum ViewHolderType {
        ON_DETAILS_SCREEN,
        ON_VIDEO_SCREEN
    }

}
