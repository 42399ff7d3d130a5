/*
 * Saves how far the user has watched a playable item, driven by player analytics callbacks. The
 * factory holds the bookmark use cases and a minimum play time, and creates inner controllers that
 * share them. Each controller implements AnalyticsListener and turns player state changes into
 * start, pause, stop or completion. Each of these posts the current position, then starts or
 * cancels a repeating timer that posts again while playback runs. Every post first reads the
 * stored position and may skip the write, and LIVE and TRAILER items never post.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark

import android.annotation.SuppressLint
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.GetBookmarkPlayTimeByIdUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.PostWatchedBookmarkUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMinTimeUseCase
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import timber.log.Timber

class WatchedBookmarkControllerFactory(
    private val postWatchedBookmarkUseCase: PostWatchedBookmarkUseCase,
    private val getBookmarkPlayTimeByIdUseCase: GetBookmarkPlayTimeByIdUseCase,
    getBookmarkMinTimeUseCase: GetBookmarkMinTimeUseCase
) {

    companion object {
        const val CYCLIC_UPDATE_INTERVAL_SEC = 150L
        const val RETRY_INTERVAL_SEC = 10L
    }

    /**
     * Read once, when the factory is built, and raised by one; a configured value of 30 gives 31,
     * so positions 0 to 30 s are not saved while no bookmark exists yet.
     */
    private val minTimeToPostBookmark: Int = getBookmarkMinTimeUseCase() + 1

    @UnstableApi
    inner class WatchedBookmarkController(
        private val playbackableItem: PlaybackableItem,
        private val videoType: VideoType,
        private val getCurrentPositionMs: () -> Long
    ) : AnalyticsListener {

        /**
         * Set only by READY events, so a pause or IDLE posts only after playback has really
         * started.
         */
        private var wasPlaybackStarted: Boolean = false
        private var cyclicIntervalDisposable: Disposable? = null
        private val isSupportedType = videoType !in listOf(
            VideoType.LIVE,
            VideoType.TRAILER
        )

        /**
         * Integer division truncates, so 125999 ms becomes 125 s.
         */
        fun AnalyticsListener.EventTime.toPositionSec() = (currentPlaybackPositionMs / 1000).toInt()

        override fun onPlayerStateChanged(
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            when (playbackState) {
                Player.STATE_READY -> {
                    if (playWhenReady) {
                        onStarted(eventTime)
                    } else if(wasPlaybackStarted) {
                        onPaused(eventTime)
                    }
                    // Cleared on pause, so further paused READY events do not post the same
                    // position again.
                    wasPlaybackStarted = playWhenReady
                }
                // Completion posts even if the start was never seen, unlike pause and IDLE.
                Player.STATE_ENDED -> onCompleted(eventTime)
                Player.STATE_IDLE -> {
                    if(wasPlaybackStarted) {
                        onStopped(eventTime)
                    }
                }
                else -> {}
            }
        }

        fun onCompleted(eventTime: AnalyticsListener.EventTime) {
            onIsPlayingChanged(false, eventTime)
        }

        fun onStopped(eventTime: AnalyticsListener.EventTime) {
            onIsPlayingChanged(false, eventTime)
        }

        fun onStarted(eventTime: AnalyticsListener.EventTime){
            onIsPlayingChanged(true, eventTime)
        }

        fun onPaused(eventTime: AnalyticsListener.EventTime){
            onIsPlayingChanged(false, eventTime)
        }

        @SuppressLint("RxDefaultScheduler")
        fun scheduleCyclicUpdates(fastMode: Boolean = false) {
            if (!isSupportedType) return
            // With fast mode the first tick comes after 10 s, and later ticks after 150 s; without
            // it every tick is 150 s apart.
            val intervalSec = if (fastMode) RETRY_INTERVAL_SEC else CYCLIC_UPDATE_INTERVAL_SEC
            // Disposing the old timer first keeps at most one timer per controller, so restarts do
            // not stack posts.
            cyclicIntervalDisposable?.dispose()
            cyclicIntervalDisposable = Observable
                .interval(intervalSec, CYCLIC_UPDATE_INTERVAL_SEC, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    doCyclicUpdate()
                }
                .fireAndForget()
        }


        fun doCyclicUpdate() {
            // Timer ticks carry no event time, so the position comes from the supplied callback
            // instead.
            val currentPositionSec = (getCurrentPositionMs() / 1000).toInt()

            Timber.d("updateBookmark cyclic ${currentPositionSec}s")

            updateBookmark(currentPositionSec)
        }

        fun stopCyclicUpdates() {
            cyclicIntervalDisposable?.dispose()
            cyclicIntervalDisposable = null
        }

        fun onIsPlayingChanged(
            isPlaying: Boolean,
            eventTime: AnalyticsListener.EventTime
        ) {
            // The position is posted on every play-state change before the timer is started or
            // stopped.
            updateBookmark(eventTime.toPositionSec())

            if (isPlaying) {
                scheduleCyclicUpdates()
            } else {
                stopCyclicUpdates()
            }
        }

        fun updateBookmark(
            currentBookmarkPositionSec: Int
        ) {
            if (!isSupportedType) return

            // The stored position is read on an io thread, and the write depends on comparing it
            // with the new one.
            getBookmarkPlayTimeByIdUseCase(playbackableItem.id, videoType)
                .flatMapCompletable { previousBookMark ->
                    when {
                        // An unchanged position produces no network write, for example a timer
                        // tick while the player sits at the same second.
                        currentBookmarkPositionSec == previousBookMark -> Completable.complete()
                        // Only a first bookmark is held back: with min 31 and stored 0, position
                        // 20 is skipped, but with a stored value of 200 a seek back to 20 is still
                        // posted.
                        currentBookmarkPositionSec < minTimeToPostBookmark && previousBookMark == 0 -> {
                            Timber.d("NOT saving bookmark, playback too short. pos=$currentBookmarkPositionSec min=${minTimeToPostBookmark}")
                            Completable.complete()
                        }
                        else -> {
                            Timber.d("updateBookmark ${currentBookmarkPositionSec}s (previous: ${previousBookMark}s)")
                            // The post's result is handled on the main thread, where the timer
                            // field is read and may be replaced.
                            postWatchedBookmarkUseCase(playbackableItem as IxdaDorItem, videoType, currentBookmarkPositionSec)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError {
                                    // A failed post while the timer runs restarts it in fast mode,
                                    // so the current position is sent again about 10 s later.
                                    if (cyclicIntervalDisposable != null) {
                                        scheduleCyclicUpdates(fastMode = true) // retry in 10 secs
                                    }
                                }

                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .fireAndForget()

        }

    }

}
