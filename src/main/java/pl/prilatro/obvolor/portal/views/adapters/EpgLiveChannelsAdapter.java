/*
 * Backs a RecyclerView list of live TV channels, one row per TvStationModel, with rows built and
 * filled by EpgLiveChannelViewHolder. Each holder receives the listener at creation, and all data
 * and actions (current time, logo loading, favourites and kids-mode flags, clicks, reload when a
 * programme ends) go through that listener. Updates come through ListAdapter's submitList, which
 * diffs with diffCallback.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Objects;

import org.threeten.bp.Instant;

import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.TvStationModel;
import pl.prilatro.obvolor.portal.views.adapters.vh.DefaultViewHolder;
import pl.prilatro.obvolor.portal.views.adapters.vh.EpgLiveChannelViewHolder;

public class EpgLiveChannelsAdapter extends ListAdapter<TvStationModel, DefaultViewHolder<TvStationModel, EpgLiveChannelsAdapter.EpgLiveChannelsAdapterListener>> {

    public final ArrayList<TvStationModel> epgs = new ArrayList<>();
    public EpgLiveChannelsAdapterListener listener;
    /**
     * Two items are the same row when their stations share an id, so a station whose programme
     * data changed is rebound in place rather than removed and reinserted. Content equality uses
     * TvStationModel.equals.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<TvStationModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull TvStationModel oldItem, @NonNull TvStationModel newItem) {
            return Objects.equals(oldItem.getTvStation().getId(), newItem.getTvStation().getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull TvStationModel oldItem, @NonNull TvStationModel newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    public EpgLiveChannelsAdapter() {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultViewHolder<TvStationModel, EpgLiveChannelsAdapterListener> holder, int position) {
        holder.bindData(getItem(position), position);
    }

    @NonNull
    @Override
    public DefaultViewHolder<TvStationModel, EpgLiveChannelsAdapterListener> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is passed into each holder when it is created, so it has to be set before
        // the list first creates holders; later setListener calls do not reach holders that
        // already exist.
        return new EpgLiveChannelViewHolder(parent, LayoutInflater.from(parent.getContext()), listener);
    }

    public void setListener(EpgLiveChannelsAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the channel view holders use to get the current time, load logos and report user
     * actions.
     */
    public interface EpgLiveChannelsAdapterListener {
        Instant getCurrentTime();

        void loadViewHolderLogo(ImageView target, @NonNull Product item);
        boolean isFavoriteIconAllowed();
        boolean isKidsModeEnabled();
        void onChannelClicked(@NonNull Product item);
        void onAddChannelToMyListClicked(@NonNull Product item);
        void reloadDataWhenProgramEnds();
    }
}
