/*
 * Pager that takes no touch input itself and reports whether it sits at its first or last page, so
 * an enclosing pager can decide whether a horizontal drag belongs to it.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerIn extends ViewPager {

    public ViewPagerIn(Context context) {
        super(context);
    }

    public ViewPagerIn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLast() {
        PagerAdapter adapter = getAdapter();
        // A missing or empty adapter counts as the last page; with 4 pages, only current item 3 is
        // last.
        if (adapter == null) {
            return true;
        }
        if (getAdapter().getCount() == 0) {
            return true;
        } else {
            return getCurrentItem() != getAdapter().getCount() - 1 ? false : true;
        }
    }

    public boolean isFirst() {
        return getCurrentItem() == 0;
    }

    // Ignores all touch events.
    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
