package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round profile avatar. A border marks the selected avatar; the "no avatar" tile shows its icon
 * smaller, inside the circle.
 */
public class AvatarView extends AppCompatImageView {

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int borderWidth;
    public boolean noAvatar;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setNoAvatar(boolean noAvatar) {
        this.noAvatar = noAvatar;
        setScaleType(noAvatar ? ScaleType.CENTER_INSIDE : ScaleType.CENTER_CROP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            float radius = (Math.min(getWidth(), getHeight()) - borderWidth) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        }
    }
}
