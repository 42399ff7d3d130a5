/*
 * Shows the seasons of one series in a horizontal list and keeps the selected season in step with
 * the rest of the screen through an event bus. On every resume the fragment registers on the bus
 * and asks SeasonEpisodeManager for the seasons. Cached seasons go straight to updateSeasons;
 * otherwise a load starts, and the matching SeasonsChanged event later calls loadSeasons again.
 * updateSeasons sorts the list, hands it to the adapter and reselects a season through
 * onSeasonClicked, which posts a SeasonClickedEvent and centres the chosen item. Bus events arrive
 * only between onResume and onPause.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.views.adapters.SeasonsAdapter;

import timber.log.Timber;

@EFragment(R.layout.fragment_section_seasons)
public class SeasonsSectionFragment
    extends BaseFragment
    implements SeasonsAdapter.SeasonsAdapterListener
{

    /**
     * Also serves as the filter for incoming SeasonsChanged events.
     */
    @FragmentArg
    public int seriesId;

    /**
     * The season to select initially; a SeasonsChanged event that carries a season id replaces it.
     */
    @FragmentArg
    public int seasonId;

    @FragmentArg
    public boolean sortDesc;

    @Bean
    public EventBus bus;

    @Bean
    public SeasonEpisodeManager seasonEpisodeManager;

    @Bean
    public TvProductDetailsProvider tvProductDetailsProvider;

    @ViewById
    public RecyclerView seasons;

    /**
     * Kept in a field so scrollToCenter can find item views and scroll them.
     */
    public LinearLayoutManager linearLayoutManager;

    @AfterViews
    public void setup()
    {
        // The layout is not reversed, so scroll offsets count from the start edge of the list.
        linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        seasons.setLayoutManager(linearLayoutManager);
        seasons.setAdapter(new SeasonsAdapter(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        bus.register(this);
        loadSeasons();
    }

    public final void loadSeasons()
    {
        // If the seasons are not cached yet, loadSeasons on the manager is expected to answer
        // later with a SeasonsChanged event, which brings control back here.
        if (seasonEpisodeManager.isSeasonsLoaded(seriesId))
            updateSeasons(seasonEpisodeManager.getSeasons(seriesId));
        else
            seasonEpisodeManager.loadSeasons(seriesId);
    }

    public final void updateSeasons(List<Season> list)
    {
        // Collections.sort sorts the passed list in place, so the caller's list is reordered too.
        // For example, season numbers 2, 1, 3 become 3, 2, 1 when sortDesc is true and 1, 2, 3
        // otherwise.
        SeasonsAdapter adapter = (SeasonsAdapter) seasons.getAdapter();
        // order by season number, descending when sortDesc is set
        Collections.sort(list, (season1, season2) -> sortDesc ? Integer.compare(season2.getNumber(), season1.getNumber()) :
                Integer.compare(season1.getNumber(), season2.getNumber()));
        adapter.setSeasons(list);
        adapter.setSelectedSeasonId(seasonId);

        ArrayList<Season> seasons = adapter.getSeasons();
        // A position in range is reselected, which also posts the event and scrolls. A position
        // out of range only logs a warning when seasons exist, and an empty list does nothing.
        int selected = getCurrentlySelectedSeason();
        if (selected >= 0 && selected < seasons.size())
        {
            onSeasonClicked(selected, seasons.get(selected));
        }
        else if (!seasons.isEmpty())
        {
            Timber.w("currentlySelectedSeason=" + selected +
                    " seasons.size=" + seasons.size());
        }
    }

    public int getCurrentlySelectedSeason()
    {
        return ((SeasonsAdapter) seasons.getAdapter()).getCurrentlySelectedSeason();
    }

    @Override
    public void onPause()
    {
        // Unregistering before super.onPause mirrors onResume, so no bus events reach a paused
        // fragment.
        bus.unregister(this);
        super.onPause();
    }

    public boolean showSeasonNumber()
    {
        // Returns false when the provider has no product for this series.
        Product product = tvProductDetailsProvider.getProduct(seriesId);
        return product != null && product.isShowSeasonNumber();
    }

    @Override
    public boolean isShowSeasonNumberFlagIncluded()
    {
        return true;
    }

    @Override
    public void onSeasonClicked(int position, Season item)
    {
        SeasonsAdapter adapter = (SeasonsAdapter) seasons.getAdapter();
        adapter.setCurrentlySelectedSeason(position);
        // The event carries this fragment's seriesId so that subscribers can tell series apart.
        bus.post(new SeasonClickedEvent(seriesId, item.getId()));
        // Refreshes every item so that each one rebinds with the new selected position.
        adapter.notifyDataSetChanged();
        scrollToCenter(position);
    }

    @Subscribe
    public void onSeasonsChangedEvent(SeasonEpisodeManager.SeasonsChanged seasonsChanged)
    {
        // Events for other series are ignored. A null season id keeps the current seasonId, and
        // the seasons are reloaded in both cases.
        if (seasonsChanged.getSerialId() == seriesId)
        {
            if (seasonsChanged.getSeasonId() != null)
                seasonId = seasonsChanged.getSeasonId();
            loadSeasons();
        }
    }

    // scrolls so that the item at the given position sits in the horizontal middle of the list
    public final void scrollToCenter(int position) {

        View selectedView = linearLayoutManager.findViewByPosition(position);
        if (selectedView != null) {
            // Example: with a list 1000 px wide and an item 200 px wide, the offset is 500 - 100 =
            // 400, which puts the item's centre at 500 px.
            int offset = (seasons.getWidth() / 2) - (selectedView.getWidth() / 2);
            linearLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    public static class SeasonClickedEvent
    {
        public final int seasonId;
        public final int seriesId;

        /**
         * The parameters are seriesId and then seasonId, the reverse of the field order, so
         * callers must not swap them.
         */
        public SeasonClickedEvent(int seriesId, int seasonId)
        {
            this.seriesId = seriesId;
            this.seasonId = seasonId;
        }

        public int getSeasonId()
        {
            return seasonId;
        }

        public int getSeriesId()
        {
            return seriesId;
        }
    }
}
