/*
 * Shows the offline-stored episodes of one serial in a grid and keeps that list current while the
 * fragment is started. onStart registers with the event bus, calls update and subscribes to
 * offline item changes. update reloads the items for serialId from OfflineManager, sets the title
 * and numbering flags, and leaves the screen if there is neither a login nor a cached login
 * response. It then schedules the next update at the nearest availability date. Single-row changes
 * from the offline manager are applied by product id, and onStop cancels the pending refresh and
 * undoes the registrations.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.app.AlarmManager;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.threeten.bp.Instant;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.OfflineManager;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.models.OfflineItem;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ToastUtils;
import pl.prilatro.obvolor.portal.views.OfflineButton;
import pl.prilatro.obvolor.portal.views.adapters.OfflineEpisodesAdapter;

import timber.log.Timber;

@EFragment(R.layout.offline_subdetails_fragment)
public class EpisodesListFragment extends BaseFragment implements OfflineEpisodesAdapter.ItemsProvider, OfflineButton.OfflineButtonListener, OfflineManager.OfflineItemStatusChangedListener {
    /**
     * Backing list for the adapter, read through countItems and getItem. Positions here must match
     * adapter positions, so every change below is followed by the matching notify call.
     */
    public final List<OfflineItem> items = new ArrayList<>();
    /**
     * Product id of the serial. It is used both to fetch the serial's own offline item, for the
     * title and flags, and to fetch its episodes.
     */
    @FragmentArg
    public Integer serialId;
    @Bean
    public OfflineManager offlineManager;
    @Bean
    public OfflineEpisodesAdapter adapter;
    @Bean
    public EventBus bus;
    @Bean
    public LoginManager loginManager;
    @Pref
    public PreferencesManager_ preferences;
    @Bean
    public ToastUtils toastUtils;
    @ViewById
    public Toolbar toolbar;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    @Bean
    public Strings strings;
    /**
     * Copied from the serial's product in update. They keep their previous values, false at first,
     * when the serial item is not found.
     */
    public boolean showEpisodeNumber;
    public boolean showSeasonNumber;
    /**
     * The refresh scheduled in scheduleNearestRefresh and the delayed refresh after a login change
     * share this runnable, so one removeCallbacks in cancelRefresh drops whichever is pending.
     */
    public final Handler handler = new Handler();
    public final Runnable runnable = () -> {
        update();
    };
    /**
     * Grid column count on tablets; phones use one column.
     */
    public static final int TABLET_SPAN = 2;

    @Override
    public int countItems() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public boolean isShowEpisodeNumber() {
        return showEpisodeNumber;
    }

    @Override
    public boolean isShowSeasonNumber() {
        return showSeasonNumber;
    }

    @Override
    public void onItemClicked(final OfflineItem item) {

    }

    @Override
    public void onPlayClicked(final OfflineItem item) {
        offlineManager.play(getActivity(), item);
    }

    @Override
    public void itemChanged(final int productId) {
        // The manager reports product ids, not positions, so the row is found by scanning the
        // list. Ids of products outside this serial give -1 and are ignored.
        int pos = Iterables.indexOf(items, i -> i.getProduct().getId() == productId);
        if (pos >= 0) {
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void itemRemoved(final int productId) {
        // The item is removed before notifyItemRemoved so the adapter's count already matches when
        // it animates the removal.
        int position = Iterables.indexOf(items, i -> i.getProduct().getId() == productId);
        if (position >= 0) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Subscribe
    public void onEvent(final LoginManager.LoginStatusChanged event) {
        // Refreshes now and again 1.5 s later. The delayed call uses the shared runnable, so
        // onStop() cancels it.
        update();
        // Skipped once the view is gone, because update would return at once anyway.
        if (toolbar != null) {
            handler.postDelayed(runnable, 1500);
        }
    }

    @Override
    public void onOfflinePlayClicked(final int productId) {
        // The item is looked up in the manager rather than in the list, so the play uses its
        // current state. A product that is no longer stored gives null and nothing happens.
        OfflineItem item = offlineManager.getOfflineItemByProductId(productId);
        if (item != null) {
            offlineManager.play(getContext(), item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus is registered before the first update, and onStop undoes these steps in reverse
        // order.
        bus.register(this);
        update();
        offlineManager.addItemChangedListener(this);
    }

    @Override
    @SuppressWarnings("squid:CallToDeprecatedMethod")
    public void onStop() {
        // Cancelling first means no scheduled update runs after the fragment stops.
        cancelRefresh();
        offlineManager.removeItemChangedListener(this);
        bus.unregister(this);
        super.onStop();
    }

    /**
     * Starts one hour ahead and moves the target to any earlier availability date; items without a
     * date are skipped. With dates at now+20 min and now+2 h the delay is 1,200,010 ms; an empty
     * list gives one hour plus 10 ms. The earlier post is cancelled first, so only one refresh is
     * ever pending from here.
     */
    public final void scheduleNearestRefresh(final List<OfflineItem> items) {
        Instant nearest = Instant.now().plusMillis(AlarmManager.INTERVAL_HOUR);
        cancelRefresh();
        for (OfflineItem item : items) {
            Instant availabilityDate = Strings.getOfflineAvailabilityDate(item);
            if (availabilityDate != null && availabilityDate.isBefore(nearest)) {
                nearest = availabilityDate;
            }
        }
        // The extra 10 ms lands the refresh just past the date rather than on it. A date already
        // in the past gives a negative delay, which the Handler runs as soon as possible.
        long delayMillis = nearest.toEpochMilli() - Instant.now().toEpochMilli() + 10;
        Timber.i("Next refresh " + delayMillis);
        handler.postDelayed(runnable, delayMillis);
    }

    @AfterViews
    public void setup() {
        adapter.setOfflineButtonListener(this);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        adapter.setProductClickListener(this);
        // On tablets the grid has TABLET_SPAN columns; otherwise it is a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), isTablet() ? TABLET_SPAN : 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // On tablets, rows that are not OfflineItem take the full width; episode rows take
                // one cell.
                return isTablet() && !(getItem(position) instanceof OfflineItem) ? TABLET_SPAN : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter); //NOSONAR
    }

    public final void update() {
        // The toolbar doubles as a check that the view exists, because the subclass clears it in
        // onDestroyView. Calls that arrive between view teardown and recreation do nothing.
        if (toolbar == null) {
            return;
        }
        OfflineItem menuItem = offlineManager.getOfflineItemByProductId(serialId);
        if (menuItem != null) {
            showEpisodeNumber = menuItem.getProduct().isShowEpisodeNumber();
            showSeasonNumber = menuItem.getProduct().isShowSeasonNumber();
        }
        // The whole list is replaced and the adapter is told everything changed. Finer-grained
        // updates come through itemChanged and itemRemoved.
        items.clear();
        items.addAll(offlineManager.getEpisodes(serialId));
        adapter.notifyDataSetChanged();
        updateTitle(menuItem);
        String cachedLoginResponse = preferences.cachedLoginResponse().getOr(null);
        // Leaves via back press when there is neither an active login nor a cached login response;
        // the refresh below is still scheduled and is cancelled when onStop follows.
        if (!loginManager.isLoggedIn() && cachedLoginResponse == null) {
            getActivity().onBackPressed();
        }
        scheduleNearestRefresh(items);
    }

    public final void updateTitle(final OfflineItem menuItem) {
        // When the serial item is missing, the toolbar keeps whatever title it had.
        if (menuItem == null) {
            return;
        }
        toolbar.setTitle(menuItem.getProduct().getTitle());
    }

    public final void cancelRefresh() {
        handler.removeCallbacks(runnable);
    }
}
