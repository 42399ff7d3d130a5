package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import pl.prilatro.obvolor.portal.R;

public abstract class FixedRatioLayout
{

    // Aspect ratio = width / height, e.g. 2.35 means 2.35 times wider than high
    public interface FixedRatio
    {
        public void setRatio(float ar);
        public float getRatio();
    }

    // Reads the ratio declared in XML, falling back to the given default.
    public static float getRatio(Context context, AttributeSet attrs, float defaultRatio) {
        // Index 0 is the first attribute of the FixedRatioLayout styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedRatioLayout, 0, 0);
        if (a != null) {
            try {
                float ratio = a.getFloat(0, defaultRatio);
                return ratio;
            } finally {
                // The array is recycled in finally, so it is released even when reading fails.
                a.recycle();
            }
        }
        return defaultRatio;
    }

    // Calculate sizes based on ratio.
    // Size priority: width->height
    // If width > 0, height is computed from it; otherwise width is computed from height.
    //
    // Return calculated exact MeasureSpecs
    public static Pair<Integer, Integer> measure(int widthMeasureSpec, int heightMeasureSpec, float ratio) {
        int widthSpecCur = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecCur = View.MeasureSpec.getSize(heightMeasureSpec);
        // The parent's modes are dropped and both results are EXACTLY. Example: ratio 2.0 and
        // width 400 give height 200. Width 0 and height 300 give width 600.
        if (widthSpecCur > 0) {
            // The cast truncates toward zero. Example: 401 / 2.0 gives 200.
            heightSpecCur = (int)(widthSpecCur / ratio);
        } else {
            widthSpecCur = (int)(heightSpecCur * ratio);
        }

        int widthSpecNew = View.MeasureSpec.makeMeasureSpec(widthSpecCur, View.MeasureSpec.EXACTLY);
        int heightSpecNew = View.MeasureSpec.makeMeasureSpec(heightSpecCur, View.MeasureSpec.EXACTLY);
        return new Pair<Integer, Integer>(Integer.valueOf(widthSpecNew), Integer.valueOf(heightSpecNew));
    }
}
