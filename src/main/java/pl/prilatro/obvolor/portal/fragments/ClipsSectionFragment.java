/*
 * Shows a horizontal row of clips for a season or product and keeps track of which clip is
 * selected. Loading goes through RelatedClipsManager on each resume, and the result arrives as a
 * bus event handled by onClipsLoaded, so the fragment listens only between onResume and onPause.
 * Season clicks switch the id and reload, and clip clicks post a hero-load event and move the
 * selection highlight. The adapter calls back into this fragment for the selection state, images,
 * covers and duration text.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Iterables;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.RelatedClipsManager;
import pl.prilatro.obvolor.portal.models.CoverImage;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.events.OnLoadHeroByProductIdEvent;
import pl.prilatro.obvolor.portal.utils.CoverHelper;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.views.adapters.ClipsAdapter;

@EFragment(R.layout.fragment_section_clips)
public class ClipsSectionFragment extends BaseFragment implements ClipsAdapter.ClipsAdapterListener {

    @Bean
    public Strings strings;

    @Bean
    public ImageLoaderBridge imageLoaderBridge;

    @Bean
    public CoverHelper coverHelper;

    @Bean
    public EventBus bus;

    @Bean
    public RelatedClipsManager relatedClipsManager;

    @FragmentArg
    public Integer seasonOrProductId;

    @FragmentArg
    public boolean hidden;

    @ViewById
    public RelativeLayout container;

    @ViewById
    public TextView sectionTitle;

    @ViewById
    public RecyclerView clipsRecyclerView;

    /**
     * Null means no clip is selected; isSelected and the highlight updates both read it.
     */
    @FragmentArg
    public Integer selectedClipId;

    @AfterViews
    public void setup() {
        // The hidden argument sets only the starting visibility;
        // onEpisodesOrClipsSetUpVisibilityEvent can change it later.
        getView().setVisibility(hidden ? View.GONE : View.VISIBLE);
        clipsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        clipsRecyclerView.setAdapter(new ClipsAdapter(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes first so the result event of the request below can reach
        // onClipsLoaded.
        bus.register(this);
        // Reloads on every resume using the current id, which onSeasonClickedEvent may have
        // replaced.
        relatedClipsManager.loadClipsForProductId(seasonOrProductId);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onClipsLoaded(RelatedClipsManager.ClipsForSeasonProductLoadedEvent event) {
        // The cast holds because setup always installs a ClipsAdapter.
        ClipsAdapter adapter = (ClipsAdapter) clipsRecyclerView.getAdapter();
        adapter.setClips(event.getClips());
    }

    @Subscribe
    public void onEpisodesOrClipsSetUpVisibilityEvent(EpisodesOrClipsSectionFragment.OnEpisodesOrClipsClickedEvent event) {
        int visibility;

        // Only the value 1 shows the clips; any other value hides this section.
        if (event.getClipsOrEpisodes() == 1) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        getView().setVisibility(visibility);
    }

    @Override
    public void onClipClicked(int position, Product product) {
        ClipsAdapter adapter = (ClipsAdapter) clipsRecyclerView.getAdapter();
        // The old position is looked up before selectedClipId is overwritten; it is -1 when
        // nothing is selected or the clip is not in the current list.
        int oldSelectedClip = Iterables.indexOf(adapter.getClips(), product1 -> selectedClipId != null && product1.getId() == selectedClipId);

        bus.post(new OnLoadHeroByProductIdEvent(product.getId(), "detail/clips"));
        selectedClipId = product.getId();
        /**
         * When new clip is clicked the previously selected clip must be unclicked.
         */
        if (oldSelectedClip >= 0) {
            // For example, with the selected clip at index 2 and a click on index 5, rows 2 and 5
            // are redrawn and isSelected now holds only for row 5.
            adapter.notifyItemChanged(oldSelectedClip);
        }
        adapter.notifyItemChanged(position);
    }

    @Subscribe
    public void onSeasonClickedEvent(SeasonsSectionFragment.SeasonClickedEvent event) {
        // Storing the season id makes the next onResume reload that season instead of the original
        // one.
        seasonOrProductId = event.getSeasonId();
        relatedClipsManager.loadClipsForProductId(event.getSeasonId());
    }

    @Subscribe
    public void onClearClipSelectionEvent(ClearClipSelectionEvent event) {
        ClipsAdapter adapter = (ClipsAdapter) clipsRecyclerView.getAdapter();
        // Clears whichever clip is selected; the event's productId is not consulted.
        int position = Iterables.indexOf(adapter.getClips(),
                product -> selectedClipId != null && product.getId() == selectedClipId
        );

        selectedClipId = null;
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean isSelected(Product product) {
        if (selectedClipId == null) {
            return false;
        }

        return product.getId() == selectedClipId;
    }

    @Override
    public void loadClipImage(ImageView clipImage, Product product) {
        imageLoaderBridge.pickHorizontalImageMini(product)
                .loadInto(clipImage);
    }

    @Override
    public void loadClipCover(ImageView clipCover, Product product) {
        // The cover is optional; setting visibility both ways keeps a reused image view from
        // showing a previous product's cover.
        CoverImage imageCover = coverHelper.getCoverImageFromProduct(product);

        if (imageCover != null) {
            clipCover.setVisibility(View.VISIBLE);
            imageLoaderBridge.pickHorizontalCoverMini(imageCover, ImageLoaderBridge.CoverType.COVERS)
                    .loadInto(clipCover);
        } else clipCover.setVisibility(View.GONE);
    }

    @Override
    public String formatDuration(int duration) {
        return strings.formatToHoursAndMinutesOrSecondsLongVariant(duration);
    }

    /**
     * Event whose receipt makes onClearClipSelectionEvent reset the selected clip.
     */
    public static class ClearClipSelectionEvent {
        public int productId;

        public ClearClipSelectionEvent(int productId) {
            this.productId = productId;
        }

        public int getProductId() {
            return productId;
        }
    }
}
