/*
 * Shows a column of header rows whose count and titles come entirely from the listener, so the
 * adapter keeps no data of its own. getItemCount asks countHeaders, onBindViewHolder hands
 * getHeaderTitle(position) and the position to the holder, and every row, whatever its view type,
 * is an EpisodesOrClipsHeaderViewHolder given the listener and the clips flag.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pl.prilatro.obvolor.portal.views.adapters.vh.DefaultViewHolder;
import pl.prilatro.obvolor.portal.views.adapters.vh.EpisodesOrClipsHeaderViewHolder;

public class EpisodesOrClipsAdapter extends RecyclerView.Adapter<DefaultViewHolder> {

    public EpisodesOrClipsAdapterListener listener;
    /**
     * Fixed at construction and passed unchanged to each header holder created.
     */
    public final boolean areClipsAvailable;

    public EpisodesOrClipsAdapter(EpisodesOrClipsAdapterListener listener, boolean areClipsAvailable) {
        this.listener = listener;
        this.areClipsAvailable = areClipsAvailable;
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultViewHolder holder, int position) {
        holder.bindData(this.listener.getHeaderTitle(position), position);
    }

    @NonNull
    @Override
    public DefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EpisodesOrClipsHeaderViewHolder(parent, LayoutInflater.from(parent.getContext()), this.listener, this.areClipsAvailable);
    }

    @Override
    public int getItemCount() {
        return this.listener.countHeaders();
    }

    /**
     * Only countHeaders and getHeaderTitle are called here; the other two methods reach the
     * holders through the listener reference.
     */
    public interface EpisodesOrClipsAdapterListener {

        int countHeaders();

        void onHeaderClicked(int position, String humanId);

        Integer getSelectedPosition();

        String getHeaderTitle(int position);
    }

}
