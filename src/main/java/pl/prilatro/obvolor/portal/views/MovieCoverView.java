/*
 * Image view whose height is its width divided by getAr, with both sizes measured as exact.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;

import carbon.widget.ImageView;

public class MovieCoverView extends ImageView {

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightNew;
        int widthView = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 1000 gives 506.67, which the cast truncates to a height of 506.
        heightNew = (int)(widthView / getAr());
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthView, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightNew, MeasureSpec.EXACTLY));
    }

    public float getAr() {
        return 1.9736842f;
    }

    public MovieCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
