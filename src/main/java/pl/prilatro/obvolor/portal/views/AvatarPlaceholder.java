/*
 * The letter is fixed at construction. Each draw sizes the circle and text from the current
 * bounds, so the same drawable scales to any view it fills.
 */
package pl.prilatro.obvolor.portal.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shown while a profile's avatar loads: a circle in the profile's colour with the first letter of
 * its name.
 */
public class AvatarPlaceholder extends Drawable {

    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String letter;

    public AvatarPlaceholder(String name, int color) {
        // A null or empty name gives a circle with no letter. The uppercasing uses the default
        // locale.
        letter = TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
        circlePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        // The circle fits the shorter side and is centred. For example, 120x80 bounds give a
        // radius of 40, which is also used as the text size.
        final float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint);
        textPaint.setTextSize(radius);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyphs are centred. For example, ascent -37 and descent 10 shift it down by
        // 13.5.
        canvas.drawText(letter, bounds.exactCenterX(), bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Only the circle takes the filter; the letter keeps its white paint.
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The area outside the circle is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
