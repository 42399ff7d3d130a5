/*
 * Turns playback position into progress-percentage analytics events. When enabled, a main-thread
 * timer reads the player position each second and pushes it, in seconds, into a subject. The
 * pipeline built by initPlayerPositionTracker reports the matching percentage near each tenth of
 * the item's duration. The subject does not replay, so ticks sent before the tracker subscribes
 * are lost. destroy disposes both subscriptions.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics

import com.ixdador.player.lib.Player
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.player.AddVideoProgressEventUseCase
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import timber.log.Timber

class VideoProgressAnalyticsBroadcaster(
    private val ixdaDorPlayer: Player,
    private val playbackableItem: MediaDescriptionItem
) : KoinComponent {

    companion object {
        const val TICK_PERIOD_MS = 1000L
        const val VIDEO_PROGRESS_FRACTION_INTERVAL_TO_REPORT_EVENT = 0.1f
        const val PROGRESS_TICK_ERROR_TOLERANCE_IN_SEC = 1
    }

    private val addVideoProgressEventUseCase: AddVideoProgressEventUseCase by inject()

    private var playerPositionTrackerDisposable = CompositeDisposable()
    private var tickPlayerPositionDisposable = CompositeDisposable()
    private val currentPositionSecSubject = PublishSubject.create<Int>()

    private val tickInterval = Observable.interval(0, TICK_PERIOD_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

    fun destroy() {
        playerPositionTrackerDisposable.dispose()
        tickPlayerPositionDisposable.dispose()
    }

    /**
     * Each call with true adds another timer subscription, so repeated enables tick more than once
     * per period; clear on disable leaves the container usable for a later enable.
     */
    fun enableTickGenerator(enable: Boolean) {
        if (enable) {
            tickInterval.subscribe({
                // Converts the player's millisecond position to whole seconds, for example 121500
                // becomes 121.
                val currentPositionSec = ixdaDorPlayer.currentPosition!!.toInt() / TICK_PERIOD_MS.toInt()
                currentPositionSecSubject.onNext(currentPositionSec)
            }, {
                Timber.e(it)
            }).addTo(tickPlayerPositionDisposable)
        } else {
            tickPlayerPositionDisposable.clear()
        }
    }

    fun initPlayerPositionTracker() {
        // Clearing first stops an earlier pipeline from sending duplicate events after a re-init.
        playerPositionTrackerDisposable.clear()

        trackCurrentPosition()
            // skip positions before the first reporting interval
            .filter { currentPositionSec ->
                currentPositionSec / getIntervalTimeSec() > 0
            }
            // keep only positions close to an interval boundary
            .filter { currentPositionSec ->
                currentPositionSec % getIntervalTimeSec() <= PROGRESS_TICK_ERROR_TOLERANCE_IN_SEC
            }
            .map { currentPositionSec ->
                (currentPositionSec / getIntervalTimeSec() * VIDEO_PROGRESS_FRACTION_INTERVAL_TO_REPORT_EVENT * 100).toInt()
            }
            .distinctUntilChanged()
            .subscribe({ progressPercentageToReport ->
                Timber.d("progressPercentageToReport: $progressPercentageToReport")
                addVideoProgressEventUseCase(progressPercentageToReport, VideoMetaData(playbackableItem))
                    .fireAndForget()
            }, {
                Timber.e(it)
            })
            .addTo(playerPositionTrackerDisposable)
    }

    /**
     * With a duration of 600 the interval is 60. A duration under 10 gives 0, which makes the
     * filters' division throw, and the error handler then ends the pipeline.
     */
    private fun getIntervalTimeSec() = (VIDEO_PROGRESS_FRACTION_INTERVAL_TO_REPORT_EVENT * playbackableItem.duration).toInt()

    private fun trackCurrentPosition() = currentPositionSecSubject.subscribeOn(Schedulers.io())
}
