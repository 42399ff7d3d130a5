/*
 * Lets a grid RecyclerView live inside a scrolling parent by capping its height and toggling
 * nested scrolling. Once views exist, the grid's maximum height is set to twice the real screen
 * height and nested scrolling is switched off; an EndOfScrollViewEvent from the bus switches it
 * back on. The scroll listener, attached in onStart and removed in onStop together with the bus
 * registration, switches nested scrolling off again when the fragment container becomes visible
 * inside the display rectangle.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import pl.prilatro.obvolor.portal.utils.EventBus;

@EFragment
public class ScheduleSectionFragment extends ScheduleScreenFragment {

    /**
     * Multiplier on the real screen height; a display 1920 pixels tall gives the grid a 3840-pixel
     * maximum height.
     */
    public static final double SCREEN_SCALE = 2.0;

    @Bean
    public EventBus bus;

    public RecyclerView.OnScrollListener onScrollListener;

    @AfterViews
    public void applyRecyclerviewInScrollViewHack() {
        Point p = new Point();
        Rect r = new Rect();
        // getRealSize gives the full physical size used for the height cap, while getRectSize
        // gives the app's display area, which bounds the visibility test.
        Display defaultDisplay = getMainActivity().getWindowManager().getDefaultDisplay();
        defaultDisplay.getRealSize(p);
        defaultDisplay.getRectSize(r);

        onScrollListener = createOnScrollListener(r);

        int adjustedHeightForRecyclerView = (int) (p.y * SCREEN_SCALE);
        getBinding().gridRecyclerView.setMaxHeight(adjustedHeightForRecyclerView);
        getBinding().gridRecyclerView.setNestedScrollingEnabled(false);
    }

    @Subscribe
    public void onLoadMoreEvent(BaseSectionsFragment.EndOfScrollViewEvent event) {
        // The event is ignored unless the fragment is currently added.
        if (isAdded()) {
            getBinding().gridRecyclerView.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration and listener attachment pair with the removals in onStop, so events and
        // scroll callbacks arrive only while started.
        bus.register(this);
        getBinding().gridRecyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        getBinding().gridRecyclerView.removeOnScrollListener(onScrollListener);
        bus.unregister(this);
    }

    @NotNull
    public final RecyclerView.OnScrollListener createOnScrollListener(Rect screenRect) {
        return new RecyclerView.OnScrollListener() {
            private boolean isViewVisibleOnScreen(View v) {
                if (v == null)
                    return false;

                Rect r = new Rect();
                v.getGlobalVisibleRect(r);

                // intersect is true when the rectangles overlap even partially, and it overwrites
                // r with the overlap.
                return r.intersect(screenRect);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // Acts only while nested scrolling is on, which follows an EndOfScrollViewEvent.
                if (!recyclerView.isNestedScrollingEnabled())
                    return;

                View fragmentContainer = getBinding().fragmentContainer;
                // Once any part of the container is on screen, nested scrolling stops until the
                // next end-of-scroll event.
                if (isViewVisibleOnScreen(fragmentContainer)) {
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
        };
    }
}
