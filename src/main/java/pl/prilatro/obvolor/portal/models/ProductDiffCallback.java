/*
 * Tells DiffUtil that products with equal ids are the same item, and that an item is unchanged
 * only when Product.equals holds across its compared fields.
 */
package pl.prilatro.obvolor.portal.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

class ProductDiffCallback<T extends Product> extends DiffUtil.ItemCallback<T> {

    @Override
    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return oldItem.equals(newItem);
    }
}
