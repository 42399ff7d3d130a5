/*
 * Lists seasons from its own copy of the data and remembers the selected season by list index, not
 * by id. Item views and clicks are handled by SeasonViewHolder with the shared listener.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.views.adapters.vh.DefaultViewHolder;
import pl.prilatro.obvolor.portal.views.adapters.vh.SeasonViewHolder;

public class SeasonsAdapter
		extends RecyclerView.Adapter<DefaultViewHolder>
{

	public final ArrayList<Season> seasons = new ArrayList<>();

	public int currentlySelectedSeason = 0;

	public SeasonsAdapterListener listener;

	public SeasonsAdapter(SeasonsAdapterListener listener) {
		this.listener = listener;
	}

	/**
	 * A null list is ignored and the old seasons stay. Otherwise the contents are copied, so later
	 * changes to the caller's list do not show up here.
	 */
	public void setSeasons(List<Season> seasons)
	{
		if (seasons == null)
		{
			return;
		}

		this.seasons.clear();
		this.seasons.addAll(seasons);
		notifyDataSetChanged();
	}

	/**
	 * Turns a season id into a list index, so ids 10, 20, 30 and id 20 give index 1. With no match
	 * nothing changes and no refresh happens. With duplicate ids the last match wins.
	 */
	public void setSelectedSeasonId(int seasonId) {
		for (int i = 0; i < seasons.size(); i++) {
			Season season = seasons.get(i);
			if (season.getId() == seasonId) {
				currentlySelectedSeason = i;
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onBindViewHolder(@NonNull DefaultViewHolder holder, int position)
	{
		holder.bindData(seasons.get(position), position);
	}

	@NonNull
	@Override
	public DefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new SeasonViewHolder(parent, LayoutInflater.from(parent.getContext()), listener);
	}

	public int getCurrentlySelectedSeason() {
		return currentlySelectedSeason;
	}

	public ArrayList<Season> getSeasons() {
		return seasons;
	}

	/**
	 * Unlike setSelectedSeasonId this does not refresh the list, so the caller must notify the
	 * adapter if the views should change.
	 */
	public void setCurrentlySelectedSeason(int currentlySelectedSeason) {
		this.currentlySelectedSeason = currentlySelectedSeason;
	}

	@Override
	public int getItemCount()
	{
		return seasons.size();
	}

	public interface SeasonsAdapterListener {

		boolean showSeasonNumber();

		boolean isShowSeasonNumberFlagIncluded();

		int getCurrentlySelectedSeason();

		void onSeasonClicked(int seasonNumber, Season season);
	}
}
