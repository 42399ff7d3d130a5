/*
 * In onDraw, borderPaint draws a ring over the image whenever setBorderWidth has set a positive
 * width. setNoAvatar changes only the scale type: CENTER_INSIDE keeps the no-avatar sign whole,
 * and CENTER_CROP fills the view otherwise.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.color.MaterialColors;

import pl.prilatro.obvolor.portal.R;

/**
 * An avatar of the avatar picker: drawn with a ring (the chosen one), or as the "no avatar" sign.
 */
public class AvatarView extends AppCompatImageView {

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean noAvatar;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(MaterialColors.getColor(this, R.attr.colorAccent));
    }

    public void setNoAvatar(boolean noAvatar) {
        this.noAvatar = noAvatar;
        setScaleType(noAvatar ? ScaleType.CENTER_INSIDE : ScaleType.CENTER_CROP);
    }

    public void setBorderWidth(int borderWidth) {
        borderPaint.setStrokeWidth(borderWidth);
        // Changing the paint does not redraw on its own, so invalidate requests a new onDraw with
        // the new width.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float width = borderPaint.getStrokeWidth();
        if (width > 0) {
            // The radius is inset by half the stroke so that the whole ring stays inside the view.
            // For example, 100x100 with width 4 gives a radius of 48.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (Math.min(getWidth(), getHeight()) - width) / 2f, borderPaint);
        }
    }
}
