/*
 * Adds a fixed gap, read from the size_6dp dimension, below every RecyclerView item without
 * touching the other sides.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

import pl.prilatro.obvolor.portal.R;

@EBean
public class PhoneBottomSpace extends RecyclerView.ItemDecoration {

    @DimensionPixelSizeRes(R.dimen.size_6dp)
    public int spaceSize;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spaceSize;
    }
}
