/*
 * A screen with two horizontal lists, season tabs and the episodes of the current season, driven
 * by two view models shared with the host activity. In onViewCreated, each seasons-and-episodes
 * event from SeriesViewModel is passed, together with the current episode and the
 * show-season-number flag from the arguments, into PlaybackSeasonsEpisodeViewModel.update. The
 * layout receives that view model through data binding. Tapping a season tab calls selectSeason
 * with the tab's id, and tapping an episode calls playEpisode on SeriesViewModel. The episode
 * list's item decoration lives in a field so that it can be removed again when the binding is
 * cleared.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.draribex.foapp.apputils.recyclerview.DefaultDiffCallback
import pl.draribex.foapp.apputils.recyclerview.RenderableListItem
import pl.draribex.foapp.apputils.recyclerview.adapter.ClassRendererAdapter
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.databinding.PlaybackSeasonsEpisodesBinding
import pl.draribex.foapp.view.mobile.gui.BaseFragment
import pl.draribex.foapp.view.mobile.gui.model.EpisodeUi
import pl.draribex.foapp.view.mobile.gui.model.progress.ProgressLoader
import pl.draribex.foapp.view.mobile.gui.renderer.progress.HorizontalProgressRenderer
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.EpisodePlaybackItemRenderer
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.SeasonTabItemRenderer
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.item.SeasonTabItem
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackSeasonsEpisodeViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.SeriesViewModel
import pl.draribex.foapp.view.mobile.gui.views.rv_decorator.HorizontalListSectionItemDecorator

class PlaybackSeasonsEpisodesFragment : BaseFragment() {

    /**
     * The binding is cleared with the view, and doOnClear runs first, so it can still reach
     * episodeList.
     */
    private var binding: PlaybackSeasonsEpisodesBinding by autoCleared {
        doOnClear()
    }
    /**
     * sharedViewModel resolves both view models from the activity's scope, so other fragments in
     * the same activity see the same instances.
     */
    private val seasonsEpisodesViewModel: PlaybackSeasonsEpisodeViewModel by sharedViewModel()
    private val seriesViewModel: SeriesViewModel by sharedViewModel()

    /**
     * This decoration is one instance for the life of the fragment and is reused across view
     * recreations, which is why it must be detached in doOnClear.
     */
    private val horizontalListSectionItemDecorator = HorizontalListSectionItemDecorator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.playback_seasons_episodes, container, false)
        binding.viewModel = seasonsEpisodesViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // A missing arguments bundle, or a missing key, yields false.
        val showSeasonNumber = arguments?.getBoolean(BUNDLE_SHOW_SEASON_NUMBER) ?: false
        // Events that arrive while there is no current episode are dropped entirely. A null
        // episode list is passed on as empty.
        seriesViewModel.seasonsAndCurrentSeasonEpisodesEvent.observe(viewLifecycleOwner) { (seasons, episodes) ->
            val episode = seriesViewModel.currentEpisode ?: return@observe
            seasonsEpisodesViewModel.update(episode, episodes.orEmpty(), seasons, showSeasonNumber)
        }
        initSeasonsList()
        initEpisodesList()
    }

    private fun initSeasonsList() {
        binding.seasonsList.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // Tab rows are diffed with DefaultDiffCallback. A tap reports only the model's id, and
            // the view model decides selection from that.
            adapter = ClassRendererAdapter.Builder<RenderableListItem>()
                .diffUtilResolver(DefaultDiffCallback())
                .addRenderer(
                    SeasonTabItem::class.java,
                    SeasonTabItemRenderer { model ->
                        seasonsEpisodesViewModel.selectSeason(model.id)
                    }
                )
                .build()
        }
    }

    private fun initEpisodesList() {
        binding.episodeList.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // The episode list renders two item types, EpisodeUi rows and a ProgressLoader row
            // drawn as a horizontal progress indicator.
            adapter = ClassRendererAdapter.Builder<RenderableListItem>()
                .diffUtilResolver(DefaultDiffCallback())
                .addRenderer(
                    EpisodeUi::class.java,
                    EpisodePlaybackItemRenderer { model ->
                        seriesViewModel.playEpisode(model.episodeId)
                    }
                ).addRenderer(ProgressLoader::class.java, HorizontalProgressRenderer())
                .build()
            // This runs on every view creation, so the matching removal in doOnClear keeps the
            // shared decorator from being attached to more than one RecyclerView.
            addItemDecoration(horizontalListSectionItemDecorator)
        }
    }

    private fun doOnClear() {
        binding.episodeList.removeItemDecoration(horizontalListSectionItemDecorator)
    }

    companion object {

        const val FRAGMENT_TAG = "PlaybackSeasonsEpisodesFragment"
        const val BUNDLE_SHOW_SEASON_NUMBER = "SHOW_SEASON_NUMBER"

        /**
         * The flag is stored in arguments, so it is still there after the fragment is recreated,
         * and onViewCreated reads it back.
         */
        fun newInstance(showSeasonNumber: Boolean) =
            PlaybackSeasonsEpisodesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(BUNDLE_SHOW_SEASON_NUMBER, showSeasonNumber)
                }
            }
    }
}
