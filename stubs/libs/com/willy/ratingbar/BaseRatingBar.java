// A stand-in for SimpleRatingBar's BaseRatingBar (not served by the registry), for building and running
// here: a row of stars that shows the rating in whole stars and sets it from a touch.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pl.prilatro.obvolor.portal.R;

public class BaseRatingBar extends LinearLayout {
    private final int filledDrawable;
    private final int emptyDrawable;
    private float rating;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
        int numStars = a.getInt(R.styleable.BaseRatingBar_srb_numStars, 5);
        filledDrawable = a.getResourceId(R.styleable.BaseRatingBar_srb_drawableFilled, android.R.drawable.btn_star_big_on);
        emptyDrawable = a.getResourceId(R.styleable.BaseRatingBar_srb_drawableEmpty, android.R.drawable.btn_star_big_off);
        float initial = a.getFloat(R.styleable.BaseRatingBar_srb_rating, 0f);
        a.recycle();
        for (int i = 0; i < numStars; i++) {
            addView(new ImageView(context), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setRating(initial);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(getChildCount(), rating));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(this.rating) ? filledDrawable : emptyDrawable);
        }
    }

    /** A touch at x rates up to and including the star under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0) {
            setRating((float) Math.ceil(event.getX() * getChildCount() / getWidth()));
        }
        return true;
    }
}
