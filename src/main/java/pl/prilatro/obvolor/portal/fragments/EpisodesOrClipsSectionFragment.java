/*
 * Shows a horizontal strip of two headers, episodes and clips, and tracks which one is selected.
 * The adapter reads titles, the count and the selection through the listener methods and reports
 * clicks to onHeaderClicked. That method refreshes the old and new rows and posts the clicked
 * position on the event bus for other screens.
 */
package pl.prilatro.obvolor.portal.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.views.adapters.EpisodesOrClipsAdapter;

@EFragment(R.layout.fragment_section_seasons)
public class EpisodesOrClipsSectionFragment extends BaseFragment implements EpisodesOrClipsAdapter.EpisodesOrClipsAdapterListener {

    /**
     * These match indexes into headers: 0 is the episodes string and 1 is the clips label.
     */
    public static final int EPISODES = 0;
    public static final int CLIPS = 1;
    public final List<Integer> headers = Arrays.asList(R.string.glossary_episodes, R.string.clips_label);

    @Bean
    public EventBus bus;
    /**
     * Null means no header has been selected yet.
     */
    @FragmentArg
    public Integer selectedPosition = null;
    @FragmentArg
    public boolean areClipsAvailable;
    @ViewById
    public RecyclerView seasons;

    @AfterViews
    public void setup() {
        final var layoutManager = new LinearLayoutManager(this.requireContext(), RecyclerView.HORIZONTAL, false);
        seasons.setLayoutManager(layoutManager);
        seasons.setAdapter(new EpisodesOrClipsAdapter(this, areClipsAvailable));
    }

    @Override
    public int countHeaders() {
        return headers.size();
    }

    @Override
    public String getHeaderTitle(final int position) {
        // Positions outside 0..1 throw from List.get.
        return ResProvider.INSTANCE.getString(headers.get(position));
    }

    @Override
    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onHeaderClicked(final int position, final String headerTitle) {
        // Example: with 0 selected, a click on 1 redraws rows 0 and 1 and posts an event carrying
        // 1. Clicking the selected header redraws that row twice.
        Integer oldPosition = selectedPosition;
        EpisodesOrClipsAdapter adapter = (EpisodesOrClipsAdapter) seasons.getAdapter();
        this.selectedPosition = position;
        // nothing was selected before the first click
        if (oldPosition != null) {
            adapter.notifyItemChanged(oldPosition);
        }
        adapter.notifyItemChanged(position);
        bus.post(new OnEpisodesOrClipsClickedEvent(position));
    }

    /**
     * Bus event carrying the clicked header position, which is EPISODES or CLIPS.
     */
    public static class OnEpisodesOrClipsClickedEvent {

        public int clipsOrEpisodes;

        public OnEpisodesOrClipsClickedEvent(int position) {
            this.clipsOrEpisodes = position;
        }

        public int getClipsOrEpisodes() {
            return clipsOrEpisodes;
        }
    }
}
