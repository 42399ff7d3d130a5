/*
 * Abstract base for menu adapters: onCreateViewHolder throws for every view type, so subclasses
 * supply their own, and inflate builds a row without attaching it. MenuItemHolder looks up a row's
 * image, text and background once. It tints the image with the drawer_item_text color state list,
 * so the icon color changes with the view's state.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.uimodel.MenuItemUi;

@EBean
public abstract class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new RuntimeException("unknown view type: " + viewType);
    }

    public View inflate(ViewGroup parent, int resource) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    /**
     * Static, so a holder can be built without an enclosing adapter instance.
     */
    static public class MenuItemHolder extends RecyclerView.ViewHolder {

        final public ImageView image;
        final public TextView text;
        final public View background;
        final public View view;
        /**
         * Mutable and never assigned in this class, unlike the final view fields.
         */
        public MenuItemUi menuItemUi;

        public MenuItemHolder(View itemView) {
            super(itemView);

            view = itemView;
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            background = itemView.findViewById(R.id.background);

            // Set once per holder in the constructor, so a recycled row keeps the tint without
            // further binding.
            ImageViewCompat.setImageTintList(image, ContextCompat.getColorStateList(itemView.getContext(), R.color.drawer_item_text));
        }

        public View getView() {
            return view;
        }

    }

}
