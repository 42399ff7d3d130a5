/*
 * RelativeLayout that holds a width-to-height ratio, taken from the FixedRatioLayout XML attribute
 * with a square default. Its children are measured inside the exact size that
 * FixedRatioLayout.measure derives from that ratio.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import carbon.widget.RelativeLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EView;

@EView
public class FixedRelativeLayout extends RelativeLayout implements FixedRatioLayout.FixedRatio {

    public float ratio = 1.f;  // Aspect ratio, normal square

    public FixedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = FixedRatioLayout.getRatio(context, attrs, ratio);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset size based on ratio
        Pair<Integer , Integer> newSpecs = FixedRatioLayout.measure(widthMeasureSpec, heightMeasureSpec, ratio);
        super.onMeasure(newSpecs.first.intValue(), newSpecs.second.intValue());
    }

    @Override
    public void setRatio(float ar) {
        this.ratio = ar;
        // Needed so the new ratio is applied on the next measure pass.
        requestLayout();
    }

    @Override
    public float getRatio() {
        return ratio;
    }

    @AfterViews
    public void setup() {

    }
}
