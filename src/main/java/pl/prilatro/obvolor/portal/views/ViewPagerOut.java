package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/*
 * Custom view pager. Pager contains other view pagers as items.
 * */
public final class ViewPagerOut extends ViewPager {

    /**
     * Starts false, so the pager ignores all touches until setEnabled(true) is called.
     */
    public boolean enabled = false;

    public ViewPagerOut(Context context) {
        super(context);
    }

    public ViewPagerOut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * A nested ViewPagerIn keeps the scroll unless it is at its last page
     * scrolling forward or at its first page scrolling back.
     * */
    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewPagerIn) {
            ViewPagerIn vp = (ViewPagerIn) v;
            // A negative dx is a swipe toward the next page. At the inner pager's last page the
            // default check decides, so the outer pager can take over.
            if (vp.isLast() && dx < 0) {
                return super.canScroll(v, checkV, dx, x, y);
            } else if (vp.isFirst() && dx > 0) {
                return super.canScroll(v, checkV, dx, x, y);
            } else {
                // Reporting that the inner pager can still scroll keeps the outer pager from
                // moving while the inner one is mid-range.
                return true;
            }
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Does not call super, so the View enabled state never changes. Only this flag gates touch
        // handling.
        this.enabled = enabled;
    }
}
