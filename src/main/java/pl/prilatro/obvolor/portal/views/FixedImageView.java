/*
 * Image view whose height always follows its width at a fixed 1.7 ratio, whatever height the
 * parent offers.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;

import carbon.widget.ImageView;

public class FixedImageView extends ImageView
{
    public final float AR = 1.7f; // Aspect ratio

    public FixedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightOriginal = MeasureSpec.getSize(heightMeasureSpec);

        // The int cast truncates: a width of 1000 gives 588.23, so the height is 588.
        int heightAspect = (int)(width / AR);
        int heightNew = heightAspect;

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightNew, MeasureSpec.EXACTLY));
    }
}
