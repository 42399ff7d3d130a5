/*
 * Horizontal strip of day labels, from six days before today to six days after, that lets the user
 * pick a date. updateDates fills two parallel lists: spinnerDates with the LocalDate values and
 * dates with their labels. DateAdapter binds position i from both lists. Tapping a label passes
 * its date to the parent fragment or activity through DateSwitcher, then stores it as currentDate,
 * redraws the strip and scrolls that label to the horizontal center. onResume rebuilds the lists
 * from the current time, so the window moves with the clock.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.threeten.bp.LocalDate;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ToastUtils;
import pl.prilatro.obvolor.portal.views.adapters.ItemSpaceHorizontal;

import timber.log.Timber;

@EFragment(R.layout.dates_fragment)
public class DatesFragment extends BaseFragment {
    /**
     * Parallel to spinnerDates: index i in both lists describes the same day.
     */
    public final List<String> dates = new ArrayList<>();
    public final List<LocalDate> spinnerDates = new ArrayList<>();
    @ViewById
    public RecyclerView recycler;
    @Bean public ItemSpaceHorizontal itemSpace;
    /**
     * The selected day, set to today in setup and then to each tapped date. It is compared by
     * value against spinnerDates to find the highlighted position.
     */
    public LocalDate currentDate;
    public final DateAdapter adapter = new DateAdapter();
    @Bean
    public TimeProvider timeProvider;
    @Bean
    public ToastUtils toastUtils;
    @Bean public Strings strings;

    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    @AfterViews
    public void setup() {
        // The first selection is today, which sits at index 6 because the window uses offsets -6
        // to 6.
        currentDate = timeProvider.zonedDateTimeNow().toLocalDate();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(adapter);
        updateDates();
        centerSelectedCategory();
    }

    public final void update() {
        updateDates();
        adapter.notifyDataSetChanged();
    }

    // Rebuilds the labels for a window of days around today
    public final void updateDates() {
        dates.clear();
        spinnerDates.clear();
        // Produces 13 entries for i = -6 to 6. The entry for i == 0, at index 6, gets the
        // localized "today" string instead of a formatted date, and the clock is read again on
        // each pass.
        for (int i = -6; i < 7; i++) {
            LocalDate plusDays = timeProvider.zonedDateTimeNow().toLocalDate().plusDays(i);
            spinnerDates.add(plusDays);
            if (i != 0) {
                dates.add(Strings.getDayDateFormat().format(plusDays));
            } else {
                dates.add(ResProvider.INSTANCE.getString(R.string.day_name_today));
            }
        }
    }

    public final int getCurrentDateIndex() {
        // Returns -1 when currentDate is outside the window, in which case no item is highlighted
        // and centering is skipped.
        return Iterables.indexOf(spinnerDates, date -> date != null && date.isEqual(currentDate));
    }
    
    public void centerSelectedCategory() {
        // Also covers calls made after the view has been destroyed.
        if (recycler == null)
            return;

        int currentDateIndex = getCurrentDateIndex();
        Timber.d("center to %s", currentDateIndex);
        int highlightedPosition = currentDateIndex;
        if (highlightedPosition < 0)
            return;
        // First scrolls so the item's view exists; the posted block then runs after layout and
        // moves that view to the center.
        recycler.scrollToPosition(highlightedPosition);
        final int finalHP = highlightedPosition;
        recycler.post(() -> {
            // The posted block may run after the view is gone, so both the recycler and the item
            // view are checked again.
            if (recycler == null)
                return;
            View view =  recycler.getLayoutManager().findViewByPosition(finalHP);
            if (view == null)
                return;
            int width = view.getWidth();
            // Worked example: an item 100 px wide with left 300 in a 500 px recycler gives d =
            // -400 and clockPos = -200 + 300 = 100. Scrolling by 100 moves the item's left edge to
            // 200, so its center sits at 250, the recycler's center.
            int d = width - recycler.getWidth();
            int clockPos = d / 2 + view.getLeft();
            recycler.scrollBy(clockPos, 0);
        });
    }

    public class DateAdapter extends RecyclerView.Adapter<DateViewHolder> {

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.date_item, viewGroup, false);
            return new DateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DateViewHolder vh, int i) {
            Context context = vh.title.getContext();
            vh.setDate(spinnerDates.get(i), dates.get(i));
            // The selected position gets the selected state and white text, and every other
            // position gets the accent color; getCurrentDateIndex scans the whole list on each
            // call.
            vh.title.setSelected(i == getCurrentDateIndex());
            if (i == getCurrentDateIndex()) {
                vh.title.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                vh.title.setTextColor(ContextCompat.getColor(context, R.color.epg_accent_color_1));
            }        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView title;
        public LocalDate date;

        public DateViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            title.setOnClickListener(this);
        }


        public void setDate(LocalDate date, String name) {
            this.date = date;
            title.setText(StringUtils.capitalize(name));
        }

        @Override
        public void onClick(View view) {
            // The parent is told first, and only then is the local selection updated and
            // recentered.
            getParent().setDate(date);
            setCurrentDate(date);
        }
    }

    public void setCurrentDate(LocalDate currentDate) {
        this.currentDate = currentDate;
        adapter.notifyDataSetChanged();
        centerSelectedCategory();
    }
    public DateSwitcher getParent() {
        // A parent fragment takes precedence over the activity; if neither implements
        // DateSwitcher, a tap throws a RuntimeException.
        if (getParentFragment() instanceof DateSwitcher)
            return ((DateSwitcher) getParentFragment());
        else if (getActivity() instanceof DateSwitcher)
            return ((DateSwitcher) getActivity());
        else throw new RuntimeException("parent must implement DateSwitcher iface");
    }

    public interface DateSwitcher {
        void setDate(LocalDate date);
    }
}
