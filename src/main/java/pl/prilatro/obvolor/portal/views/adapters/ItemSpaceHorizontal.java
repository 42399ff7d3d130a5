/*
 * Spaces the items of a horizontal linear list: the first item gets a full item_space gap on its
 * left, the last gets one on its right, and each inner side gets about half. It casts the layout
 * manager to LinearLayoutManager.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

import pl.prilatro.obvolor.portal.R;

@EBean
public class ItemSpaceHorizontal extends RecyclerView.ItemDecoration {

    @DimensionPixelSizeRes(R.dimen.item_space)
    public int spaceSize;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int columnCount = ((LinearLayoutManager) parent.getLayoutManager()).getItemCount();
        // The modulo keeps the position within 0 to count-1, where count is the layout manager's
        // total item count.
        int position = parent.getChildAdapterPosition(view) % columnCount;

        outRect.left = outRect.right = spaceSize;
        outRect.top = outRect.bottom = 0;

        // A list with a single item is both first and last, so it keeps the full space on both
        // sides.
        boolean first = (position == 0);
        boolean last = (position == columnCount - 1);

        if (!first) {
            // Inner sides use spaceSize - spaceSize / 2. For 10 that gives 5, so two neighbours
            // sit 10 apart. For 9 each side gets 5, so the gap becomes 10.
            outRect.left = spaceSize - spaceSize / 2;
        }

        if (!last) {
            outRect.right = spaceSize - spaceSize / 2;
        }
    }

}
