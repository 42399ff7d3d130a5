/*
 * Holds the season tabs and the episode list for the series playback overlay. update() seeds this
 * state from the current episode: it resets the per-season cache, records the series id, builds
 * sorted tabs and caches the given episodes. selectSeason() then marks a tab selected and shows
 * that season's episodes from the cache, or fetches them while a loader is shown.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel

import androidx.databinding.ObservableArrayList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.draribex.foapp.apputils.recyclerview.RenderableListItem
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetSeasonEpisodesUseCase
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Season
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.draribex.foapp.view.mobile.gui.model.EpisodeUi
import pl.draribex.foapp.view.mobile.gui.model.progress.ProgressLoader
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.mapper.SeasonTabItemMapper
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.item.SeasonTabItem
import pl.draribex.foapp.view.mobile.gui.util.update

import timber.log.Timber

class PlaybackSeasonsEpisodeViewModel(
    private val getSeasonEpisodesUseCase: GetSeasonEpisodesUseCase
) : BaseViewModel() {

    val closeEvent = SingleLiveEvent<Void>()
    @JvmField val seasonsUiList: ObservableArrayList<SeasonTabItem> = ObservableArrayList()
    @JvmField val episodesUiList: ObservableArrayList<RenderableListItem> = ObservableArrayList()

    // Episodes already loaded, keyed by season id
    private val cachedSeasonIdToEpisodes: MutableMap<Int, List<EpisodeUi>> = mutableMapOf()
    /**
     * Stays -1 until update() runs, so a fetch made before then passes -1 as the series id.
     */
    private var seriesId: Int = -1
    /**
     * Kept so selectSeason can cancel an in-flight fetch before a new selection.
     */
    private var episodesFetch: Disposable? = null

    fun close() {
        closeEvent.value = null
    }

    private fun fetchAndUpdateEpisodeList(forSeasonId: Int) {
        episodesUiList.update(listOf(ProgressLoader()))
        // Results are cached before switching to the main thread, so a later selection of this
        // season skips the fetch; failures are never cached.
        episodesFetch = getSeasonEpisodesUseCase(seriesId, forSeasonId)
            .map { episodes -> mapEpisodes(episodes) }
            .doOnSuccess { episodes -> cachedSeasonIdToEpisodes.put(forSeasonId, episodes) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ episodesUiList.update(it) }, {
                // On error the loader is replaced by an empty list.
                episodesUiList.update(listOf())
                Timber.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Sorts by episode number, e.g. 3, 1, 2 becomes 1, 2, 3.
     */
    private fun mapEpisodes(episodes: List<Episode>, currentEpisode: Int? = null): List<EpisodeUi> =
        EpisodeUi.from(episodes, currentEpisode)
            .sortedBy { it.episodeNumber }

    fun selectSeason(seasonId: Int) {
        // Only tabs whose id equals seasonId become selected, e.g. ids 10, 11 with seasonId 11
        // give false, true.
        val newSeasonList = seasonsUiList.map {
            it.copy(selected = it.id == seasonId)
        }
        seasonsUiList.update(newSeasonList)
        // Without this, a slower earlier fetch could overwrite the newly selected season's
        // episodes.
        episodesFetch?.dispose()

        cachedSeasonIdToEpisodes[seasonId]
            ?.also { episodesUiList.update(it) }
            ?: fetchAndUpdateEpisodeList(forSeasonId = seasonId)
    }

    fun update(
        currentEpisode: Episode,
        episodes: List<Episode>,
        seasons: List<Season>? = null,
        isSeasonView: Boolean
    ) {
        // Cleared because the new episode may belong to another series.
        cachedSeasonIdToEpisodes.clear()
        seriesId = currentEpisode.serialId

        // Null seasons leave the existing tabs unchanged.
        seasons?.let {
            SeasonTabItemMapper
                .map(it, currentEpisode.seasonId, isSeasonView)
                .sortedBy { season -> season.number }
                .let(seasonsUiList::update)
        }

        mapEpisodes(episodes, currentEpisode.id).let {
            episodesUiList.update(it)
            // Cached so that reselecting the current season needs no fetch.
            cachedSeasonIdToEpisodes[currentEpisode.seasonId] = it
        }
    }
}
