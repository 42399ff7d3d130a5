/*
 * Base holder that keeps the adapter's listener in a shared field and requires subclasses to
 * implement bindData(data, position); context() and getItemView() expose the inflated item view.
 */
package pl.prilatro.obvolor.portal.views.adapters.vh;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DefaultViewHolder<T, L> extends RecyclerView.ViewHolder {

    public L listener;

    public DefaultViewHolder(View itemView, L listener) {
        super(itemView);
        this.listener = listener;
    }

    public abstract void bindData(T data, int position);

    public Context context() {
        return itemView.getContext();
    }

    public View getItemView() {
        return itemView;
    }
}
