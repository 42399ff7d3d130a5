/*
 * Tracks the episode being watched in a series and drives playback of episodes chosen by id or of
 * the one that follows. setCurrentEpisode stores the episode and loads its seasons along with the
 * current season's episodes. That result is published, indexed by season id, and used to find the
 * next episode. playEpisode and playNextEpisode fetch an episode, make it current, emit it through
 * playEpisodeEvent and recheck the next episode against the stored seasons. Results are handled on
 * the main thread, and subscriptions go into the base class disposables.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.draribex.foapp.domain.interactor.analytics.SetPlaybackReferenceUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetEpisodeByIdUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetSeasonsAndCurrentSeasonEpisodesUseCase
import pl.draribex.foapp.domain.model.analytics.parameters.SectionPrefix
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Season
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import timber.log.Timber

class SeriesViewModel(
  private val getSeasonsAndCurrentSeasonEpisodes: GetSeasonsAndCurrentSeasonEpisodesUseCase,
  private val getEpisodeById: GetEpisodeByIdUseCase,
  private val setPlaybackReferenceUseCase: SetPlaybackReferenceUseCase
) : BaseViewModel() {

  /**
   * Set directly by setCurrentEpisode and by each successful episode fetch; read by the
   * next-episode check and by currentEpisode.
   */
  private var episode: Episode? = null

  /**
   * Cleared whenever a fetched episode becomes current and set only once the current season's
   * episodes are in the map; playNextEpisode does nothing while it is null.
   */
  private var nextEpisode: Episode? = null

  /**
   * Keyed by season id in the order the seasons arrived, e.g. seasons 1, 2, 3 with the current
   * episode in season 2 give three entries, and only entry 2 holds episodes.
   */
  private val seasonsEpisodesMap = LinkedHashMap<Int, SeasonWithEpisodes>()

  val seasonsAndCurrentSeasonEpisodesEvent: MutableLiveData<Pair<List<Season>, List<Episode>?>> =
      MutableLiveData()

  val playEpisodeEvent = SingleLiveEvent<PlaybackableItem>()

  val isNextEpisodeAvailable = MutableLiveData(false)

  val currentEpisode: Episode?
    get() = episode

  fun playEpisode(id: Int, programmatically: Boolean? = false) {
    // Only true records the episode-list reference; false and null skip it.
    if (programmatically == true) {
      setPlaybackReferenceUseCase.invoke(SectionReference(SectionPrefix.PLAYER, "episode_list"))
    }
    getEpisodeById(id).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = {
              episode = it
              nextEpisode = null
              playEpisodeEvent.postValue(it)
              checkIfNextEpisodeAvailable()
            }
        )
        .addTo(disposables)
  }

  /**
   * If the current season's episode list is not in the map, both the flag and nextEpisode keep
   * their previous values.
   */
  private fun checkIfNextEpisodeAvailable() {
    episode?.let {
      if (seasonsEpisodesMap[it.seasonId]?.episodes != null) {
        setUpNextEpisode(it)
      }
    }
  }

  // Only the season of the current episode gets its episode list.
  private fun fillSeasonsEpisodesMap(seasonsSeasonEpisodes: Pair<List<Season>, List<Episode>?>) {
    // Each load replaces the whole map, so seasons missing from the new result drop out.
    seasonsEpisodesMap.clear()
    val seasons = seasonsSeasonEpisodes.first
    val currentSeasonEpisodes = seasonsSeasonEpisodes.second

    for (season in seasons) {
      // Reads the episode at completion time; setCurrentEpisode passes only a result whose season
      // is still the current episode's, so the list goes to that season.
      episode.let {
        if (it != null && season.id == it.seasonId) {
          seasonsEpisodesMap[season.id] = SeasonWithEpisodes(season, currentSeasonEpisodes)
        } else {
          seasonsEpisodesMap[season.id] = SeasonWithEpisodes(season)
        }
      }
    }
  }

  fun setCurrentEpisode(episode: Episode) {
    // Skips the reload when both the episode and its next episode match what is stored; after
    // playEpisode clears nextEpisode, the same episode with a non-null next episode still reloads.
    if (this.episode?.id == episode.id && nextEpisode?.id == episode.nextEpisode?.id) {
      Timber.w("setCurrentEpisode failed, no change for current episode and next episode.")
      return
    }
    // Stored before the load starts, so the stale check in the callback compares against the
    // newest call.
    this.episode = episode

    getSeasonsAndCurrentSeasonEpisodes.invoke(episode).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // A result for a season other than the current episode's no longer applies.
          if (this.episode?.seasonId != episode.seasonId) return@subscribe
          seasonsAndCurrentSeasonEpisodesEvent.postValue(it)
          fillSeasonsEpisodesMap(it)
          checkIfNextEpisodeAvailable()
        }, {
          Timber.e(it)
        }).addTo(disposables)
  }

  fun playNextEpisode() {
    nextEpisode?.let { next ->
      getEpisodeById(next.id).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
              onError = Timber::e,
              onSuccess = {
                episode = it
                nextEpisode = null
                playEpisodeEvent.postValue(it)
                checkIfNextEpisodeAvailable()
                setPlaybackReferenceUseCase.invoke(SectionReference(SectionPrefix.PLAYER, "nextEpisode"))
              }
          )
          .addTo(disposables)
    }
  }

  private fun setUpNextEpisode(currentEpisode: Episode) {
    val tmpNextEpisode = currentEpisode.nextEpisode
    if (tmpNextEpisode != null) {
      nextEpisode = tmpNextEpisode
      // Assigned through value rather than postValue, which relies on the main-thread callbacks
      // that lead here.
      isNextEpisodeAvailable.value = true
    } else {
      isNextEpisodeAvailable.value = false
    }
  }
}
