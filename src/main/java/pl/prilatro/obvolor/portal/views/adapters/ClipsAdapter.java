/*
 * Shows a list of clip products in a RecyclerView, creating every row as a ClipViewHolder that
 * receives the listener given to the constructor. setClips replaces the whole list and redraws all
 * rows; a null list is ignored and the current clips are kept. The listener interface covers
 * duration formatting, image loading, selection state and clicks for the holders.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.views.adapters.vh.ClipViewHolder;
import pl.prilatro.obvolor.portal.views.adapters.vh.DefaultViewHolder;

public class ClipsAdapter extends RecyclerView.Adapter<DefaultViewHolder> {

    /**
     * Final, so setClips refills it in place rather than replacing the reference.
     */
    public final ArrayList<Product> clips = new ArrayList<>();

    public ClipsAdapterListener listener;

    public ClipsAdapter(ClipsAdapterListener listener) {
        this.listener = listener;
    }

    public void setClips(List<Product> items) {
        if (items == null) return;
        clips.clear();
        clips.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultViewHolder holder, int position) {
        holder.bindData(clips.get(position), position);
    }

    @NonNull
    @Override
    public DefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ClipViewHolder(parent, inflater, listener);
    }

    /**
     * Returns the adapter's own list, so changes made through it bypass change notification.
     */
    public ArrayList<Product> getClips() {
        return clips;
    }

    @Override
    public int getItemCount() {
        return clips.size();
    }


    public interface ClipsAdapterListener {
        String formatDuration(int seconds);

        void loadClipImage(ImageView image, Product clip);

        void loadClipCover(ImageView image, Product clip);

        void onClipClicked(int position, Product clip);

        boolean isSelected(Product clip);
    }
}
