/*
 * Chooses which episode of a serial to play and returns it as a Single. Each call builds a fresh
 * PerInvokeWorker, which loads the user's watched bookmarks for the serial and picks the most
 * recently modified one. It returns that bookmark's episode, or the following episode if the
 * bookmarked one is fully watched. With no bookmark, it returns the first episode of the
 * lowest-numbered season, using the prefetched seasons or episodes when they are given.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.serial

import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.IsFullyWatchedUseCase
import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Season
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.repo.BookmarkRepo
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

/**
 * Get episode that should be played for serial.
 */
class GetPlaybackableEpisodeInSerialUseCase constructor(
    private val repo: IxdaDorItemRepo,
    private val bookmarkRepo: BookmarkRepo,
    private val isFullyWatched: IsFullyWatchedUseCase,
) {
    operator fun invoke(
        serialId: Int,
        prefetchedSeasons: List<Season>? = null,
        prefetchedEpisodes: List<Episode>?  = null
    ): Single<Episode> = PerInvokeWorker(serialId, prefetchedSeasons, prefetchedEpisodes).invoke()

    /**
     * Inner class so it can use the outer repos. Its cached fields live only for one invoke call,
     * so results never carry over between calls.
     */
    private inner class PerInvokeWorker(
        private val serialId: Int,
        private val prefetchedSeasons: List<Season>? = null,
        private val prefetchedEpisodes: List<Episode>? = null,
    ) {
        private var serialBookmarks: List<Bookmark>? = null
        private var sortedSeasons: List<Season>? = null

        operator fun invoke(): Single<Episode> {
            return getBookmarksForSerial().flatMap { serialBookmarks ->
                val lastBookmark = serialBookmarks.maxByOrNull { it.modifiedAt }
                if (lastBookmark != null) {
                    getPlaybackableEpisodeByBookmark(lastBookmark)
                } else {
                    getFirstPlaybackableEpisode()
                }
            }
        }

        private fun getPlaybackableEpisodeByBookmark(bookmark: Bookmark): Single<Episode> {
            // The cast holds because getBookmarksForSerial keeps only bookmarks whose item is an
            // Episode.
            val episode = bookmark.item as Episode
            val nextEpisode = episode.nextEpisode
            return if (isFullyWatched(bookmark) && nextEpisode != null) {
                Single.just(nextEpisode)
            } else {
                Single.just(episode)
            }
        }

        private fun getFirstPlaybackableEpisode(): Single<Episode> {
            // If the season or episode list is empty, first() throws, and the Single reports that
            // as an error.
            return getSortedSeasons()
                .map { seasons -> seasons.first() }
                .flatMap { firstSeason ->
                    getSortedEpisodesOfSeason(firstSeason.id).map { episodes -> episodes.first() }
                }
        }

        private fun getBookmarksForSerial(): Single<List<Bookmark>> {
            serialBookmarks?.let {
                return Single.just(it)
            }

            // firstOrError takes only the tracked stream's current bookmark list, so the Single
            // completes instead of following later changes.
            return bookmarkRepo.trackBookmarksByType(Bookmark.Type.WATCHED)
                .firstOrError()
                .map { bookmarks -> bookmarks.filter { (it.item as? Episode)?.serialId == serialId } }
                .doOnSuccess { serialBookmarks = it }
        }

        private fun getSortedSeasons(): Single<List<Season>> {
            sortedSeasons?.let {
                return Single.just(it)
            }

            val seasons = prefetchedSeasons?.let { Single.just(it) }
                ?: repo.getSerialSeasonsById(serialId)

            return seasons
                .map { seasonList -> seasonList.sortedBy { it.number } }
                .doOnSuccess { sortedSeasons = it }
        }

        private fun getSortedEpisodesOfSeason(seasonId: Int): Single<List<Episode>> {
            val prefetchedEpisodesOfSeason = prefetchedEpisodes
                ?.filter { it.seasonId == seasonId }
                ?.sortedBy { it.episodeNumber }

            // A prefetched list with no episodes for this season falls back to the repo. For
            // example, if only season 2 episodes were prefetched and season 1 is requested, season
            // 1 is fetched.
            if (prefetchedEpisodesOfSeason != null && prefetchedEpisodesOfSeason.isNotEmpty()) {
                return Single.just(prefetchedEpisodesOfSeason)
            }

            return repo.getSeasonEpisodesById(serialId, seasonId)
                .map { episodes -> episodes.sortedBy { it.episodeNumber } }
        }
    }
}
