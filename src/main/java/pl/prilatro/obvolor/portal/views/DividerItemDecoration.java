/*
 * Draws a horizontal divider under each visible child of a RecyclerView, spanning the list's width
 * inside its left and right padding. The paint is built once in setup from the injected colour and
 * thickness, so setup must run before the first draw.
 */
package pl.prilatro.obvolor.portal.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.DimensionRes;

import pl.prilatro.obvolor.portal.R;

@EBean
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    @ColorRes(R.color.grey_line)
    public int lineColor;

    @DimensionRes(R.dimen.dp1)
    public float lineWidth;

    public Paint paint;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // Each line sits on the child's bottom edge, so the last visible child gets one too.
            // The same y is used for both end points, which keeps the line horizontal.
            int top = child.getBottom();
            c.drawLine(left, top, right, top, paint);
        }
    }

    @AfterInject
    public void setup() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
    }
}
