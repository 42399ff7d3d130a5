// A stand-in for Carbon's ProgressBar (not served by the registry), for building and running here: draws
// a bar or a ring filled to the progress (a fraction, 0 to 1) in the tint colour; the indeterminate
// ring spins.
package carbon.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import pl.prilatro.obvolor.portal.R;

/**
 * Carbon also has indeterminate and query bars; here any style number other than 0 and 2 draws as
 * a determinate ring.
 */
public class ProgressBar extends View {
    private static final int BAR_DETERMINATE = 0;
    private static final int CIRCULAR_DETERMINATE = 1;
    private static final int CIRCULAR_INDETERMINATE = 2;

    private final int style;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ColorStateList tint;
    private float progress;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar_Carbon);
        style = a.getInt(R.styleable.ProgressBar_Carbon_carbon_progressStyle, BAR_DETERMINATE);
        tint = a.getColorStateList(R.styleable.ProgressBar_Carbon_carbon_tint);
        a.recycle();
        if (tint == null) {
            TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            tint = ColorStateList.valueOf(theme.getColor(0, 0xff808080));
            theme.recycle();
        }
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public ColorStateList getTint() {
        return tint;
    }

    public void setTint(int color) {
        tint = ColorStateList.valueOf(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(tint.getColorForState(getDrawableState(), tint.getDefaultColor()));
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        if (style == BAR_DETERMINATE) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * progress,
                    getHeight() - getPaddingBottom(), paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            if (style == CIRCULAR_INDETERMINATE) {
                canvas.drawArc(bounds, (SystemClock.uptimeMillis() / 3) % 360, 270, false, paint);
                postInvalidateOnAnimation();
            } else {
                canvas.drawArc(bounds, -90, 360 * progress, false, paint);
            }
        }
    }
}
