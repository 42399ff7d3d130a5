/*
 * Spaces RecyclerView items using five pixel sizes that subclasses supply. The first row gets top
 * space and every item gets bottom space. The first column gets start space on the left, the other
 * columns get between-element space on the left, and the last column also gets end space on the
 * right.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ParametrizedItemDecorator extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount;
        // Without a GridLayoutManager, the item count is used as the span, so all items are
        // treated as one row.
        if(parent.getLayoutManager() instanceof GridLayoutManager)
            spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
        else
            spanCount = parent.getLayoutManager().getItemCount();

        int position = parent.getChildAdapterPosition(view);
        // For example, with a span of 3, position 4 is column 1 and gets between space only, while
        // position 5 is column 2 and also gets end space. With a span of 1 every item is column 0,
        // so end space is never used.
        int column = spanCount > 0 ? position % spanCount : 1;

        if(position < spanCount){
            outRect.top = getSpaceSizeTop();
        } else {
            outRect.top = 0;
        }

        outRect.bottom = getSpaceSizeBottom();

        if(column == 0){
            outRect.left = getSpaceSizeStart();
            outRect.right = 0;
        } else {
            if(column == spanCount - 1){
                outRect.left = getSpaceSizeBetweenElements();
                outRect.right = getSpaceSizeEnd();
            } else {
                outRect.left = getSpaceSizeBetweenElements();
                outRect.right = 0;
            }
        }
    }

    public abstract int getSpaceSizeStart();

    public abstract int getSpaceSizeBetweenElements();

    public abstract int getSpaceSizeEnd();

    public abstract int getSpaceSizeTop();

    public abstract int getSpaceSizeBottom();
}
