/*
 * Shows category names in a RecyclerView backed by ListAdapter, which diffs each submitted list
 * against the previous one using the shared item callback. Tapping a row passes its category to
 * the listener set through setOnCategorySelectedListener, and that listener must be set before any
 * row is tapped.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.category.CategoryItem;

@EBean
public class CategoriesAdapter extends ListAdapter<CategoryItem, CategoriesAdapter.ViewHolder> {

    public static final DiffUtil.ItemCallback<CategoryItem> DIFF_ITEM_CALLBACK = new DiffUtil.ItemCallback<CategoryItem>() {
        @Override
        public boolean areContentsTheSame(@NonNull CategoryItem oldItem, @NonNull CategoryItem newItem) {
            // Rows with the same id whose objects are not equal are rebound in place rather than
            // moved.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull CategoryItem oldItem, @NonNull CategoryItem newItem) {
            // Row identity across lists is decided by id alone.
            return oldItem.getId() == newItem.getId();
        }
    };

    public OnCategorySelectedListener onCategorySelectedListener;

    public CategoriesAdapter() {
        super(DIFF_ITEM_CALLBACK);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryItem category = getItem(position);
        holder.categoryName.setText(category.getName());
        // The listener field is read at click time, so replacing it later also affects rows that
        // are already bound.
        holder.itemView.setOnClickListener(v -> onCategorySelectedListener.onCategorySelected(category));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.category_title_overlay_item, parent, false));
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener onCategorySelectedListener) {
        this.onCategorySelectedListener = onCategorySelectedListener;
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(CategoryItem categoryItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView categoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryName = (TextView) itemView.findViewById(R.id.category_name);
            // Set once when the holder is created, so it persists across rebinds.
            categoryName.setSelected(true);
        }
    }
}
