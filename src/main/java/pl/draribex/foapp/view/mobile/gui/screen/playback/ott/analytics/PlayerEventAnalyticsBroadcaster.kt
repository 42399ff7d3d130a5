/*
 * Turns ExoPlayer analytics callbacks and fatal playback errors for one playable item into start,
 * pause, stop, buffering and error analytics events, each handed to fireAndForget. A shared
 * VideoMetaData collects the pause, stop and buffering times. Technical parameters are updated
 * from downstream video format changes. A BUFFERING state stores a pending buffering event, which
 * the next READY seen in onPlayerStateChanged sends if it lasted long enough. Stop and other
 * non-buffering states in onPlaybackStateChanged drop it instead.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.source.MediaLoadData
import com.ixdador.player.lib.error.PlaybackError
import com.ixdador.player.lib.listener.OnPlaybackErrorListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.temporal.ChronoUnit
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.player.AddPlayerEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.player.GetMinBufferingTimeUseCase
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.parameters.BufferingVideoMetaData
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.utils.getRoundedSeconds
import pl.draribex.foapp.view.mobile.gui.util.AnalyticUtils
import timber.log.Timber

@UnstableApi
class PlayerEventAnalyticsBroadcaster(
    private val product: PlaybackableItem,
    private val videoTechnicalParameters: VideoTechnicalParameters
) : AnalyticsListener, OnPlaybackErrorListener, KoinComponent {
    /**
     * Holds the buffering snapshot taken at the last BUFFERING state, or null when none is
     * waiting. Its bufferingStartTime is measured against System.nanoTime().
     */
    private var pendingBufferingEvent: BufferingVideoMetaData? = null
    /**
     * Holds the playWhenReady value seen at the last READY, so START_PLAYING is sent only when
     * moving from not playing to playing, not on every READY.
     */
    private var wasPlaybackStarted = false
    private val playerEventUseCase: AddPlayerEventUseCase by inject()
    private val getMinBufferingTimeUseCase: GetMinBufferingTimeUseCase by inject()
    /**
     * One instance is reused by the stop, pause, start and buffering events, so a time set by an
     * earlier event stays on it for later ones.
     */
    private val videoMetaData = VideoMetaData(product)

    // Event time in seconds; for live items it is offset by the start of the first window.
    private fun getTimeEvent(eventTime: EventTime, playbackableItem: PlaybackableItem): Long {
        return when (playbackableItem) {
            is Live -> {
                val window = Timeline.Window()
                val timeline = eventTime.timeline
                // Without shuffle order this yields the first window, or INDEX_UNSET when the
                // timeline is empty.
                val firstWindowIndex = timeline.getFirstWindowIndex(false)
                // For example, windowStartTimeMs 5_000_000 plus a position of 30_500 gives
                // 5_030_500 ms, which becomes 5_030 after the integer division. If there is no
                // window or its start is unknown, the event position is used instead.
                val timeMs =
                    if (firstWindowIndex != C.INDEX_UNSET &&
                        timeline.getWindow(firstWindowIndex, window).windowStartTimeMs != C.TIME_UNSET
                    ) {
                        window.windowStartTimeMs + eventTime.currentPlaybackPositionMs
                    } else {
                        eventTime.eventPlaybackPositionMs
                    }
                // Integer division truncates, so 1_999 ms becomes 1.
                timeMs / 1000
            }

            else -> eventTime.eventPlaybackPositionMs / 1000
        }
    }

    override fun onDownstreamFormatChanged(
        eventTime: EventTime,
        mediaLoadData: MediaLoadData
    ) {
        val trackFormat = mediaLoadData.trackFormat
        // Only formats whose container MIME type contains "video" are used. Audio formats and a
        // null MIME type leave the parameters as they are.
        if (trackFormat != null &&
            trackFormat.containerMimeType?.contains("video") == true
        ) {
            videoTechnicalParameters.videoBitRate = trackFormat.bitrate
            videoTechnicalParameters.videoResolution =
                AnalyticUtils.getResolutionString(trackFormat.width, trackFormat.height)
        }
    }

    override fun onPlaybackError(playbackError: PlaybackError) {
        // Non-fatal errors produce no event at all.
        if (!playbackError.isFatal) {
            return
        }
        // A fresh instance shadows the shared property, so the error fields never reach later stop
        // or pause events.
        val videoMetaData = VideoMetaData(product)
        // For example, a code with name X and number 7 gives "X (7)".
        videoMetaData.errorCode = playbackError.errorCode.let {
            "${it.name} (${it.number})"
        }
        // A null offset leaves the time null. 12_345 ms gives 12.
        videoMetaData.timeOfError = playbackError.mediaOffsetMs?.let { it / 1000 }

        playerEventUseCase.invoke(
            eventType = EventType.ERROR_WHILE_PLAYING,
            videoData = videoMetaData,
            videoTechnicalParameters = videoTechnicalParameters
        ).fireAndForget()
    }

    override fun onPlaybackStateChanged(
        eventTime: EventTime,
        state: Int
    ) {
        val timeOfEvent = getTimeEvent(eventTime, product)
        when (state) {
            Player.STATE_IDLE, Player.STATE_ENDED -> {
                // Any buffering still pending is dropped here and never reported once playback has
                // stopped.
                clearPendingBufferingEvent()
                videoMetaData.timeOfStop = timeOfEvent
                playerEventUseCase.invoke(
                    eventType = EventType.STOP_PLAYING,
                    videoData = videoMetaData,
                    videoTechnicalParameters = videoTechnicalParameters
                ).fireAndForget()
            }

            Player.STATE_BUFFERING -> {
                videoMetaData.timeOfBuffering = timeOfEvent
                // The snapshot is created after timeOfBuffering is set, so it carries the
                // buffering position.
                pendingBufferingEvent = BufferingVideoMetaData(videoMetaData)
            }

            else -> clearPendingBufferingEvent()
        }
    }

    override fun onPlayerStateChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        Timber.d(
            "onPlayerStateChanged playWhenReady=$playWhenReady state=$playbackState productId:${product.id}"
        )
        val timeOfEvent = getTimeEvent(eventTime, product)

        when (playbackState) {
            Player.STATE_READY -> {
                // Pending buffering is resolved before the start or pause event is sent.
                sendBufferingEventIfRequired()
                if (playWhenReady) {
                    if (!wasPlaybackStarted) {
                        playerEventUseCase.invoke(
                            eventType = EventType.START_PLAYING,
                            videoData = videoMetaData,
                            videoTechnicalParameters = videoTechnicalParameters
                        ).fireAndForget()
                    }
                } else {
                    // Pausing while ready records the pause position before sending PAUSE_PLAYING.
                    videoMetaData.timeOfPause = timeOfEvent
                    playerEventUseCase.invoke(
                        eventType = EventType.PAUSE_PLAYING,
                        videoData = videoMetaData,
                        videoTechnicalParameters = videoTechnicalParameters
                    ).fireAndForget()
                }
                // A pause stores false here, so resuming later sends START_PLAYING again.
                wasPlaybackStarted = playWhenReady
            }
        }
    }

    private fun sendBufferingEventIfRequired() {
        pendingBufferingEvent?.let {
            // This is the time elapsed since the snapshot's bufferingStartTime, converted from
            // nanoseconds.
            val bufferTime = Duration.of(
                System.nanoTime() - it.bufferingStartTime,
                ChronoUnit.NANOS
            )
            // For example, with a minimum of 500 ms, a 320 ms stall is not reported but is still
            // cleared below.
            if (bufferTime.toMillis() >= getMinBufferingTimeUseCase()) {
                it.videoMetaData.bufferingDuration = bufferTime.getRoundedSeconds()
                playerEventUseCase.invoke(
                    eventType = EventType.BUFFERING_WHILE_PLAYING,
                    videoData = it.videoMetaData,
                    videoTechnicalParameters = videoTechnicalParameters
                ).fireAndForget()
            }
            // The event is cleared whether or not it was sent, so one buffering spell is reported
            // at most once.
            clearPendingBufferingEvent()
        }
    }

    /**
     * This is public, so callers outside these callbacks can also discard a pending buffering
     * event.
     */
    fun clearPendingBufferingEvent() {
        pendingBufferingEvent = null
    }
}
