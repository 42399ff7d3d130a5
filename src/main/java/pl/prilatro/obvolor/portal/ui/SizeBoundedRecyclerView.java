/*
 * A RecyclerView whose measured height can be capped: when maxHeight is positive, onMeasure
 * replaces the parent's height spec with an AT_MOST spec at that value.
 */
package pl.prilatro.obvolor.portal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SizeBoundedRecyclerView extends RecyclerView {
    /**
     * In pixels; zero (the default) or a negative value means no cap.
     */
    public int maxHeight;

    public SizeBoundedRecyclerView(Context context) {
        this(context, null);
    }

    public SizeBoundedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SizeBoundedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {

        if (maxHeight > 0) {
            // The parent's spec is replaced, not combined: with maxHeight 3840 the list may
            // measure up to 3840 px even inside a smaller or unbounded parent.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
