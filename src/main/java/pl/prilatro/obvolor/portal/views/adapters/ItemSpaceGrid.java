/*
 * Spaces the items of a RecyclerView grid using the pixel size of the item_space dimension. The
 * framework override works out the column count and the adapter position, then the overload turns
 * them into left, right, top and bottom offsets. includeEdge chooses whether the outer edges of
 * the grid get spacing too.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

import pl.prilatro.obvolor.portal.R;

@EBean
public class ItemSpaceGrid extends RecyclerView.ItemDecoration {

    @DimensionPixelSizeRes(R.dimen.item_space)
    public int spaceSize;
    public boolean includeEdge = true;

    public void configure(RecyclerView recyclerView) {
        // Removing first keeps repeated calls from adding the decoration again, which would double
        // every offset.
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int columns, int position) {
        int column = position % columns;

        int spacing = spaceSize;

        outRect.top = 0;
        if (includeEdge) {
            // With spacing 12 and 3 columns: column 0 gets left 12 and right 4, column 1 gets 8
            // and 8, and column 2 gets 4 and 12. Each inner gap totals 12 and each outer edge gets
            // 12.
            outRect.left = spacing - column * spacing / columns;
            outRect.right = (column + 1) * spacing / columns;

            // Only the first row gets a top offset; the bottom offset of the row above separates
            // the rest.
            if (position < columns) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With spacing 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4 and
            // 4, and column 2 gets 8 and 0. Inner gaps still total 12, with no outer edge.
            outRect.left = column * spacing / columns;
            outRect.right = spacing - (column + 1) * spacing / columns;
            if (position >= columns) {
                outRect.top = spacing;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A layout manager that is not a grid is treated as one row holding every item, so the
        // column count is the item count.
        int columns = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()
                : parent.getLayoutManager().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        getItemOffsets(outRect, view, parent, state, columns, position);
    }

    public int getSpaceSize() {
        return spaceSize;
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

}
