/*
 * Runs the catalog list inside an enclosing scroll view. Once the views exist, it caps the list
 * height at twice the real screen height and turns off the list's nested scrolling so the outer
 * view scrolls. An EndOfScrollViewEvent from the bus turns nested scrolling back on, and a scroll
 * listener turns it off again once the title view is back on screen. Bus registration and the
 * listener follow onStart and onStop.
 */
package pl.prilatro.obvolor.portal.ui.vod;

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

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.fragments.BaseSectionsFragment;
import pl.prilatro.obvolor.portal.utils.EventBus;

@EFragment(R.layout.fragment_catalog)
public class CatalogSectionFragment extends CatalogFragment {

    public static final double SCREEN_SCALE = 2.;

    @Bean
    public EventBus bus;

    public RecyclerView.OnScrollListener onScrollListener;

    @AfterViews
    public void applyRecyclerviewInScrollViewHack() {
        Point screenSizePoint = new Point();
        Rect screenSizeRect = new Rect();
        // getRealSize gives the full display size, while getRectSize gives the area available to
        // the app, which the scroll listener uses for its visibility check.
        Display display = getMainActivity().getWindowManager().getDefaultDisplay();
        display.getRealSize(screenSizePoint);
        display.getRectSize(screenSizeRect);

        onScrollListener = createOnScrollListener(screenSizeRect);
        // Bound the list height and hand scrolling to the enclosing scroll view
        int maxHeight = (int) (screenSizePoint.y * SCREEN_SCALE);
        // For example, a real height of 1920 px gives a cap of 3840 px.
        getItemsList().setMaxHeight(maxHeight);
        getItemsList().setNestedScrollingEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        bus.register(this);
        // onScrollListener is created in applyRecyclerviewInScrollViewHack once the views exist,
        // so it is already set when onStart adds it.
        getItemsList().addOnScrollListener(onScrollListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        getItemsList().removeOnScrollListener(onScrollListener);
        bus.unregister(this);
    }

    @NotNull
    public final RecyclerView.OnScrollListener createOnScrollListener(Rect screenSizeRect) {
        return new RecyclerView.OnScrollListener() {

            public final boolean isViewVisibleOnScreen(View view) {
                if (view == null) {
                    return false;
                }
                Rect viewRect = new Rect();
                view.getGlobalVisibleRect(viewRect);
                // True only when the view's visible rectangle overlaps the display rectangle.
                return viewRect.intersect(screenSizeRect);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only acts while nested scrolling is on, that is after an EndOfScrollViewEvent,
                // and hands scrolling back to the outer view when the title is visible again.
                if (recyclerView.isNestedScrollingEnabled()) {
                    if (isViewVisibleOnScreen(getTitle())) {
                        recyclerView.setNestedScrollingEnabled(false);
                    }
                }
            }
        };
    }

    @Subscribe
    public void onLoadMoreEvent(BaseSectionsFragment.EndOfScrollViewEvent stubEvent) {
        getItemsList().setNestedScrollingEnabled(true);
    }

}
