package pl.prilatro.obvolor.portal.views.adapters.vh;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.views.adapters.SeasonsAdapter;

/**
 * One season in the season picker: "Season N" when the series asks for season numbers (or the
 * season has no title), otherwise the season's title. The selected season is drawn selected.
 */
public class SeasonViewHolder extends DefaultViewHolder<Season, SeasonsAdapter.SeasonsAdapterListener> {

    public final TextView title;

    public SeasonViewHolder(ViewGroup parent, LayoutInflater inflater, SeasonsAdapter.SeasonsAdapterListener listener) {
        super(inflater.inflate(R.layout.viewholder_season, parent, false), listener);
        title = this.getItemView().findViewById(R.id.title);
    }

    @Override
    public void bindData(Season season, int position) {
        boolean showNumber = listener.isShowSeasonNumberFlagIncluded() && listener.showSeasonNumber();
        title.setText(showNumber || TextUtils.isEmpty(season.getTitle())
                ? ResProvider.INSTANCE.getString(R.string.product_season_number, season.getNumber())
                : season.getTitle());
        itemView.setSelected(position == listener.getCurrentlySelectedSeason());
        title.setSelected(itemView.isSelected());
        itemView.setOnClickListener(v -> listener.onSeasonClicked(position, season));
    }
}
