/*
 * Binds one header tab. Visibility is worked out from the position and areClipsAvailable, and the
 * selected tab comes from the listener's getSelectedPosition. A click hands the position and title
 * back to the listener. The holder keeps no state beyond its views and the clips flag given at
 * construction.
 */
package pl.prilatro.obvolor.portal.views.adapters.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.fragments.EpisodesOrClipsSectionFragment;
import pl.prilatro.obvolor.portal.views.adapters.EpisodesOrClipsAdapter;

/**
 * One tab of the "episodes / clips" strip. A separator stands before every tab but the first; the
 * clips tab is left out when the product has no clips.
 */
public class EpisodesOrClipsHeaderViewHolder extends DefaultViewHolder<String, EpisodesOrClipsAdapter.EpisodesOrClipsAdapterListener> {

    public final TextView separator;
    public final TextView title;
    public final boolean areClipsAvailable;

    public EpisodesOrClipsHeaderViewHolder(ViewGroup parent, LayoutInflater inflater,
                                           EpisodesOrClipsAdapter.EpisodesOrClipsAdapterListener listener,
                                           boolean areClipsAvailable) {
        super(inflater.inflate(R.layout.viewholder_episode_or_clip, parent, false), listener);
        this.areClipsAvailable = areClipsAvailable;
        separator = this.getItemView().findViewById(R.id.separator);
        title = this.getItemView().findViewById(R.id.title);
    }

    @Override
    public void bindData(String headerTitle, int position) {
        // Every position other than CLIPS is shown; the CLIPS position is shown only when
        // areClipsAvailable is true.
        boolean shown = position != EpisodesOrClipsSectionFragment.CLIPS || areClipsAvailable;
        title.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Position 0 never gets a separator, and a hidden tab hides its separator as well.
        separator.setVisibility(position > 0 && shown ? View.VISIBLE : View.GONE);
        title.setText(headerTitle);
        Integer selected = listener.getSelectedPosition();
        // A null selection means no tab is selected; checking for null first also avoids unboxing
        // null in the comparison.
        title.setSelected(selected != null && selected == position);
        // Each bind replaces the click listener, so a recycled holder reports its current position
        // and title.
        itemView.setOnClickListener(v -> listener.onHeaderClicked(position, headerTitle));
    }
}
