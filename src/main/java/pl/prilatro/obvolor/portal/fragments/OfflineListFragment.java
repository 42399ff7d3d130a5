/*
 * Lists downloaded movies and series in a grid and keeps the list current. While started, it
 * listens to OfflineManager item changes and bus events. update reloads the list, sets the title,
 * schedules its own next run on a Handler, and pops the screen when there is neither a login nor a
 * cached login response. The adapter reads the shared items list through countItems and getItem.
 * Clicking a series opens its episodes, and play requests go to OfflineManager. onStop cancels the
 * pending refresh and removes both listeners.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.app.AlarmManager;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;
import org.threeten.bp.Instant;

import pl.draribex.foapp.domain.model.analytics.ReportViewType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.OfflineManager;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.models.OfflineItem;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.routings.InAppDestinationListener;
import pl.prilatro.obvolor.portal.utils.routings.ToolbarStateListener;
import pl.prilatro.obvolor.portal.views.OfflineButton;
import pl.prilatro.obvolor.portal.views.adapters.OfflineItemsAdapter;

import timber.log.Timber;

@EFragment(R.layout.offline_fragment)
public class OfflineListFragment extends BaseFragment implements OfflineItemsAdapter.ItemsProvider, OfflineButton.OfflineButtonListener,
        InAppDestinationListener, ToolbarStateListener, OfflineManager.OfflineItemStatusChangedListener {

    /**
     * Grid column counts. setup picks one of them by isTablet().
     */
    public static final int NUMBER_OF_PHONE_COLUMNS = 1;
    public static final int NUMBER_OF_TABLET_COLUMNS = 2;

    public final List<OfflineItem> items = new ArrayList<>();
    public final Handler handler = new Handler();
    /**
     * A single Runnable instance is kept so removeCallbacks in cancelRefresh can find the posted
     * refresh.
     */
    public final Runnable runnable = this::update;
    public final Lazy<AnalyticsViewEventLogger> eventLogger = KoinJavaComponent.inject(AnalyticsViewEventLogger.class);

    @Bean
    public OfflineManager offlineManager;

    @Bean
    public OfflineItemsAdapter adapter;

    @Bean
    public Strings strings;

    @Bean
    public EventBus bus;

    @Bean
    public LoginManager loginManager;

    @Pref
    public PreferencesManager_ preferences;

    @StringRes(R.string.menu_downloads)
    public String downloadsString;

    @ViewById
    public Toolbar toolbar;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @Override
    public boolean hideTitleOverlay() {
        return true;
    }

    @Override
    public boolean displayToolbarLogo() {
        return false;
    }

    @Override
    public String getTitle() {
        return downloadsString;
    }

    @Override
    public void onStart() {
        super.onStart();
        eventLogger.getValue().report("MAIN", ReportViewType.DOWNLOADS, null, null);
        offlineManager.addItemChangedListener(this);
        bus.register(this);
        // The first load runs after both listeners are registered, each time the fragment starts.
        update();
    }

    @Override
    public void onStop() {
        cancelRefresh();
        offlineManager.removeItemChangedListener(this);
        bus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The adapter releases its views before the base class tears down the view.
        adapter.destroyViews(recyclerView);
        super.onDestroyView();
    }

    @AfterViews
    public void setup() {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        adapter.setProductClickListener(this);
        adapter.setOfflineButtonListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), isTablet() ? NUMBER_OF_TABLET_COLUMNS : NUMBER_OF_PHONE_COLUMNS));
        recyclerView.setAdapter(adapter);

        // Runs once per view creation, after the adapter is attached.
        offlineManager.performPendingRemovals();
    }

    public final void update() {
        // toolbar stays null until views are bound. onStart and bus events can reach this method
        // before that, so it returns early.
        if (toolbar == null) {
            return;
        }

        items.clear();
        items.addAll(offlineManager.getMoviesOrSeries());

        adapter.notifyDataSetChanged();
        updateTitle();

        // Every reload reschedules, so the timer always follows the current list.
        scheduleNearestRefresh(items);

        String userData = preferences.cachedLoginResponse().getOr(null);

        // Leaves the screen only when both hold: the user is not logged in and no login response
        // is cached. The pop is queued, as this runs while the screen is being shown.
        if(!loginManager.isLoggedIn() && userData == null){
            getParentFragmentManager().popBackStack();
        }
    }

    public final void updateTitle() {
        toolbar.setTitle(getString(R.string.menu_downloads));
    }

    public final void scheduleNearestRefresh(List<OfflineItem> items) {
        // The starting point is one hour ahead, so a refresh runs at least hourly. Any item whose
        // availability date comes sooner moves it earlier.
        Instant nearest = Instant.now().plusMillis(AlarmManager.INTERVAL_HOUR);

        // Cancelling first keeps at most one pending refresh.
        cancelRefresh();

        for (OfflineItem item : items) {
            Instant availabilityDate = Strings.getOfflineAvailabilityDate(item);
            if (availabilityDate != null && availabilityDate.isBefore(nearest)) {
                nearest = availabilityDate;
            }
        }

        // 10 ms are added so the refresh lands just after the boundary. A date 30000 ms away gives
        // 30010. A date already past gives a negative delay, which Handler runs as soon as
        // possible.
        long delay = nearest.toEpochMilli() - Instant.now().toEpochMilli() + 10;
        Timber.i("Next refresh " + delay);
        handler.postDelayed(runnable, delay);
    }

    public final void cancelRefresh() {
        handler.removeCallbacks(runnable);
    }

    @Override
    public int countItems() {
        return items.size();
    }

    @Override
    public OfflineItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onClicked(OfflineItem item) {

        // Only series react here. Clicking a movie does nothing.
        if(item.getType() == OfflineItem.Type.Serial){
            getMainActivity().showOfflineEpisodes(item.getProduct().getId());
        }
    }

    @Override
    public void onItemClicked(OfflineItem item) {
        //Implementation is not needed
    }

    @Override
    public void onPlayClicked(OfflineItem item) {
        offlineManager.play(getActivity(), item);
    }

    @Override
    public void onOfflinePlayClicked(int id) {
        // With the null default, an id that is not in the list is ignored.
        OfflineItem item = Iterables.find(items, i -> i.getProduct().getId() == id, null);
        if (item != null) {
            offlineManager.play(getContext(), item);
        }
    }

    @Override
    public void itemChanged(int id) {
        // indexOf returns -1 for an unknown id, so nothing is notified.
        int index = Iterables.indexOf(items, i -> i.getProduct().getId() == id);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void itemRemoved(int id) {
        int index = Iterables.indexOf(items, i -> i.getProduct().getId() == id);
        if (index >= 0) {
            // The item is removed from items before notifying, so adapter positions match the
            // list.
            items.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public List<String> getInAppDestinations() {
        // The in-app route name this screen answers to.
        return Arrays.asList("downloaded");
    }

    @Subscribe
    public void onEvent(LoginManager.LoginStatusChanged loginStatusChanged) {
        update();
        if (toolbar != null) {
            // Update once more after 1.5 seconds
            toolbar.postDelayed(() -> {
                // The delayed update runs only if the fragment is still started, because the
                // posted action outlives onStop.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    update();
                }
            }, 1500);
        }
    }

}
