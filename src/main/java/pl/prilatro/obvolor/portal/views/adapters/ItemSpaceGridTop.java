/*
 * Adds half the item_space dimension above the first grid row and below the last, and leaves every
 * other side at zero. It casts the layout manager to GridLayoutManager, so it needs a grid.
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
public class ItemSpaceGridTop extends RecyclerView.ItemDecoration {

    @DimensionPixelSizeRes(R.dimen.item_space)
    public int spaceSize;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zeroed first so that only the first-row and last-row cases set any offset.
        outRect.left = outRect.right = outRect.top = outRect.bottom = 0;

        int columnCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);

        // Rounds up: 7 items in 3 columns give 2 + 1 = 3 rows, so position 6 lands in row 2, the
        // last one.
        int totalRowCount = parent.getAdapter().getItemCount() / columnCount + (parent.getAdapter().getItemCount() % columnCount > 0 ? 1 : 0);

        // last row
        boolean lastRow = (position / columnCount) == totalRowCount - 1;
        //first row
        boolean firstRow = position < columnCount;

        // A grid with a single row gets both the top and the bottom half-space.
        if (firstRow) {
            outRect.top = spaceSize / 2;
        }

        if (lastRow) {
            outRect.bottom = spaceSize / 2;
        }
    }

}
