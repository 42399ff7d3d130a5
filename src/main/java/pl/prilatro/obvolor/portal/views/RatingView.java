/*
 * Image view that shows a parental rating badge for the values 1, 7, 12, 16 and 18 and hides
 * itself for anything else.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import pl.prilatro.obvolor.portal.R;

public class RatingView extends ImageView {

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For example, setRating(12) shows ic_rating_12, while setRating(15) or null collapses the
     * view.
     */
    public void setRating(Integer parentalRating) {
        if (null == parentalRating) {
            hide();
            return;
        }
        // A view hidden by an earlier call becomes visible again. The default branch undoes this
        // for unknown values.
        setVisibility(View.VISIBLE);
        switch (parentalRating) {
            case 7:
                setImageResource(R.drawable.ic_rating_7);
                break;
            case 12:
                setImageResource(R.drawable.ic_rating_12);
                break;
            case 16:
                setImageResource(R.drawable.ic_rating_16);
                break;
            case 18:
                setImageResource(R.drawable.ic_rating_18);
                break;
            case 1:
                setImageResource(R.drawable.ic_rating_1);
                break;
            default:
                // Clears the old badge so it cannot reappear if the view is later made visible.
                setImageDrawable(null);
                hide();
        }
    }

    public void hide() {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        setVisibility(View.GONE);
    }
}
