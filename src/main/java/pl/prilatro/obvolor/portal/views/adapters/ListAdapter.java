/*
 * Abstract base for RecyclerView adapters. Subclasses must override onCreateViewHolder, because
 * this version throws for every view type. They can use inflate to build row views. ListItemHolder
 * lets a row show or hide an optional divider view with the id line.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.R;

@EBean
public abstract class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new RuntimeException("unknown view type: " + viewType);
    }

    public View inflate(ViewGroup parent, int resource) {
        // Passing false inflates with the parent's layout params but leaves attaching the view to
        // RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    public class ListItemHolder extends RecyclerView.ViewHolder {

        public ListItemHolder(View itemView) {
            super(itemView);
        }

        public void showLine(boolean show) {
            View line = itemView.findViewById(R.id.line);

            // Rows whose layout has no line view are left as they are.
            if (line == null) {
                return;
            }

            // GONE also removes the divider's space from the layout, not only its drawing.
            line.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

}
