/*
 * Connects a Media3 ExoPlayer to the analytics PlayerAdapter by registering itself as both
 * Player.Listener and AnalyticsListener, then turning playback-state, play-when-ready,
 * discontinuity and error callbacks into fire* calls such as start, join, pause, resume, buffer,
 * seek, stop and error. The PlayerInfo getters read player state through TaskUtil.runSyncIn with
 * the player's application looper and fall back to the base adapter or a default when the result
 * is null. A polling join Timer is started on fireStart and on discontinuities, and fires join
 * once the playhead passes startPlayhead or a live item reaches READY. While the video adapter
 * flags an ad break, buffer and error events are sent to its adAdapter instead. Codec,
 * dropped-frame and bandwidth figures gathered from analytics callbacks are cleared by reset()
 * after each stop.
 */
package com.npaw.media3.exoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import android.media.MediaDrm
import android.os.Build
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.media3.exoplayer.upstream.BandwidthMeter

import com.npaw.analytics.utils.Log.analytics
import com.npaw.analytics.video.player.PlayerAdapter
import com.npaw.analytics.video.player.PlayerInfo
import com.npaw.core.util.StringUtil
import com.npaw.core.util.Timer
import com.npaw.core.util.thread.TaskUtil
import com.npaw.shared.extensions.Log

import java.util.TimerTask

import org.json.JSONObject

/**
 * Construction runs init, which calls registerListeners, so the player's listeners and the join
 * timer exist as soon as the instance is built. With a null player, every getter falls back to its
 * default or to the base adapter.
 */
open class Media3ExoPlayerAdapter(
    context: Context?,
    player: ExoPlayer?
) : PlayerAdapter<ExoPlayer>(player, null), PlayerInfo, Player.Listener, AnalyticsListener {

    /**
     * Set by onPlayerError so that the IDLE transition following an error does not fire a second
     * stop. stateChangedIdle clears it on every call, so it skips only one IDLE.
     */
    private var skipStateChangedIdle = false
    /**
     * While true, stateChangedBuffering suppresses one fireBufferBegin. It is cleared by the timer
     * in legacySkipNextBufferInsideTimePeriod or by the next BUFFERING state, whichever comes
     * first.
     */
    private var skipNextBuffer = false
    /**
     * Content position in milliseconds from the last playhead read. It is not refreshed while an
     * ad plays, so playhead keeps reporting the content position.
     */
    var lastPosition = 0L
    /**
     * Playhead in seconds captured on a discontinuity. The join timer fires join only after the
     * playhead moves past it.
     */
    internal var startPlayhead: Double = 0.0
    /**
     * When set, throughput reports this meter's estimate instead of the value from
     * onBandwidthEstimate.
     */
    var bandwidthMeter: BandwidthMeter? = null
    /**
     * When true, the next REMOVE discontinuity is consumed once and no stop is fired.
     */
    private var ignoreNextMediaItemRemoval = false

    /**
     * Media item index saved at fireStart. A discontinuity that lands on a different index fires
     * stop.
     */
    private var currentWindowIndex: Int = 0
    private var joinTimer: Timer? = null
    /**
     * The value -1 means no dropped frames have been reported. onDroppedVideoFrames counts it as 0
     * before adding.
     */
    private var _droppedFrames: Int = -1

    private var _videoCodec: String? = null
    private var _audioCodec: String? = null

    /**
     * Only one skip window is live at a time, because each call cancels the previous timer.
     */
    private var skipNextBufferTimer: java.util.Timer? = null
    /**
     * Off by default, so the skip helpers return at once. enableLegacyBufferBehaviour switches it
     * on.
     */
    private var legacyBufferBehaviour = false
    private var fireRelatedEventBufferBehaviour = false

    override val adResource: String?
        get() = resource
    override val adapterVersion: String
        get() = "7.2.23"
    override val audioCodec: String?
        get() = _audioCodec ?: super.audioCodec
    /**
     * Prefers the video format bitrate and treats Format.NO_VALUE as missing. It falls back to the
     * audio format bitrate only for audio-only content, and finally to bitrateEstimate. Example:
     * audio-only at 128000 gives 128000; video with NO_VALUE and an estimate of 2500000 gives
     * 2500000.
     */
    override val bitrate: Long
        get() {
            var bitrate: Long? = TaskUtil.runSyncIn(player?.applicationLooper) {
                player?.videoFormat?.bitrate?.takeIf { it != Format.NO_VALUE }?.toLong()
            }

            if (bitrate == null) {
                bitrate = if (isOnlyAudio()) {
                    TaskUtil.runSyncIn(player?.applicationLooper) {
                        player?.audioFormat?.bitrate?.toLong()
                    }
                } else null
            }

            return bitrate ?: bitrateEstimate
        }

    /**
     * Converts the player's milliseconds to seconds, so 90500 becomes 90.5. C.TIME_UNSET, meaning
     * the duration is not yet known, defers to the base adapter.
     */
    override val duration: Double?
        get() {
            val duration = player?.let { player ->
                TaskUtil.runSyncIn(player.applicationLooper) { player.duration }
            }
            return if (duration != null && duration != C.TIME_UNSET) {
                duration.toDouble() / 1000
            } else {
                super.duration
            }
        }

    override val framesPerSecond: Double?
        get() = player?.let { player ->
            TaskUtil.runSyncIn(player.applicationLooper) { player.videoFormat?.frameRate?.toDouble() }
        }

    /**
     * Returns null unless the video adapter reports live. The player's currentLiveOffset is
     * returned as a Double without any unit conversion.
     */
    override val latency: Double?
        get() =  player?.let { player ->
            if (videoAdapter?.isLive() == true) TaskUtil.runSyncIn(player.applicationLooper) { player.currentLiveOffset.toDouble() }
            else null
        }

    /**
     * Reports 0 while the paused flag is set. Otherwise it returns the playback speed, or 1.0 when
     * that can't be read.
     */
    override val playRate: Double?
        get() = if (flags.isPaused().get()) 0.0
        else TaskUtil.runSyncIn(player?.applicationLooper) { player?.playbackParameters?.speed?.toDouble() ?: 1.0 }

    override val playerName: String?
        get() = "Media3ExoPlayer"
    override val playerVersion: String?
        get() {
            // Reads MediaLibraryInfo.VERSION by reflection, so any failure, such as a missing
            // class or field, yields "1.0.0".
            return "Media3ExoPlayer-${ try { Class.forName("androidx.media3.common.MediaLibraryInfo").getField("VERSION").get(null) as String } catch (ex: Throwable) { "1.0.0" } }"
        }

    /**
     * Live content always reports -1. Otherwise it refreshes lastPosition only when no ad is
     * playing and returns seconds, so 12345 ms becomes 12.345.
     */
    override val playhead: Double?
        get() {
            if (videoAdapter?.isLive() == true) return -1.0
            TaskUtil.runSyncIn(player?.applicationLooper) {
                if (!isExoPlayerPlayingAd()) player?.let { lastPosition = it.currentPosition }
            }
            return lastPosition.toDouble() / 1000
        }

    override val resource: String?
        get() = player?.let { player ->
            TaskUtil.runSyncIn(player.applicationLooper) { player.currentMediaItem?.localConfiguration?.uri?.toString() }
        }

    override val rendition: String?
        get() = TaskUtil.runSyncIn(player?.applicationLooper) {
            player?.videoFormat?.let { StringUtil.rendition(it.height, it.width, it.bitrate) }
        }

    override val title: String?
        get() = TaskUtil.runSyncIn(player?.applicationLooper) { player?.currentMediaItem?.mediaMetadata?.title?.toString() }

    override val videoCodec: String?
        get() = _videoCodec ?: super.videoCodec

    /**
     * Returns -1 unless bitrate is positive. Otherwise it prefers bandwidthMeter's estimate over
     * the one collected from analytics.
     */
    override val throughput: Long
        get() {
            val bitrate = bitrate
            return if (bitrate > 0) return bandwidthMeter?.bitrateEstimate ?: bitrateEstimate else -1
        }

    override val isLive: Boolean
        get() = player?.let { player ->
            TaskUtil.runSyncIn(player.applicationLooper) { player.isCurrentMediaItemLive }
        } ?: false

    /**
     * Setting this to false also clears a pending ignoreNextMediaItemRemoval. Setting it to true
     * leaves that flag as it was.
     */
    var ignoreMediaItemRemovals: Boolean = false
        set(value) {
            field = value
            if (!value) ignoreNextMediaItemRemoval = value
        }

    override val droppedFrames: Int?
        get() = _droppedFrames

    /**
     * Sum of the bytes from every onBandwidthEstimate since the last reset.
     */
    var totalBytesAccumulated: Long = 0
        private set

    var bitrateEstimate: Long = 0
        private set

    init {
        registerListeners()
        _droppedFrames = -1
    }

    /**
     * Unlike the other HTTP failures, an invalid response code is reported through fireError, so
     * it is not fatal. The URI, the server message if there is one, and the status code are added
     * to the metadata.
     */
    private fun invalidResponseCodeException(name: String, description: String, json: JSONObject, ex: HttpDataSource.InvalidResponseCodeException) {
        val uri = ex.dataSpec.uri
        json.put("dataSpec.uri", uri)

        ex.responseMessage?.let { json.put("responseMessage", it) }

        val responseCode = ex.responseCode
        json.put("responseCode", responseCode)

        fireError(name, description, json.toString())
    }

    private fun httpDataSourceException(name: String, description: String, json: JSONObject, ex: HttpDataSource.HttpDataSourceException) {
        val uri = ex.dataSpec.uri
        json.put("dataSpec.uri", uri)

        // Each of the three transfer phases adds its own label to the metadata, then reports a
        // fatal error.
        when (ex.type) {
            HttpDataSource.HttpDataSourceException.TYPE_OPEN -> {
                json.put("HttpDataSourceException.type", "OPEN")
                fireFatalError(name, description, json.toString())
            }
            HttpDataSource.HttpDataSourceException.TYPE_READ -> {
                json.put("HttpDataSourceException.type", "READ")
                fireFatalError(name, description, json.toString())
            }
            HttpDataSource.HttpDataSourceException.TYPE_CLOSE -> {
                json.put("HttpDataSourceException.type", "CLOSE")
                fireFatalError(name, description, json.toString())
            }
        }
    }

    private fun unrecognizedInputFormatException(name: String, description: String, json: JSONObject, ex: UnrecognizedInputFormatException) {
        val uri = ex.uri
        json.put("uri", uri)
        fireFatalError(name, description, json.toString())
    }

    /**
     * Adds codec and diagnostic details only when they are present, and always adds the MIME type
     * and the secure-decoder requirement.
     */
    private fun mediaCodecRendererDecoderInitializationException(name: String, description: String, json: JSONObject, ex: MediaCodecRenderer.DecoderInitializationException) {
        val codecInfo = ex.codecInfo
        if (codecInfo != null) {
            json.put("codecInfo",codecInfo)
        }

        val diagnosticInfo = ex.diagnosticInfo
        if (diagnosticInfo != null) {
            json.put("diagnosticInfo",diagnosticInfo)
        }

        json.put("mimeType", ex.mimeType)
        json.put("secureDecoderRequired", ex.secureDecoderRequired)

        fireFatalError(name, description, json.toString())
    }

    private fun mediaCodecDecoderException(name: String, description: String, json: JSONObject, ex: MediaCodecDecoderException ) {
        val codecInfo = ex.codecInfo
        if (codecInfo != null) {
            json.put("codecInfo",codecInfo)
        }

        val diagnosticInfo = ex.diagnosticInfo
        if (diagnosticInfo != null) {
            json.put("diagnosticInfo",diagnosticInfo)
        }

        fireFatalError(name, description, json.toString())
    }

    @SuppressLint("NewApi")
    private fun mediaCodecCryptoException(name: String, description: String, json: JSONObject, ex: MediaCodec.CryptoException) {
        // The reported message is the matching MediaDrmErrorCodes name followed by the numeric
        // code in parentheses. It replaces the incoming description.
        val errorMessage = MediaDrmErrorCodes.values().firstOrNull { it.errorCode == ex.errorCode }.let {
            "${it?.name} (${ex.errorCode})"
        }

        // For this one code, a Widevine MediaDrm is opened to read the current HDCP level and add
        // it to the metadata.
        if (ex.errorCode == 4) {
            var mediaDrm: MediaDrm? = null
            try  {
                mediaDrm = MediaDrm(C.WIDEVINE_UUID)
                var hdcpLevel: Any? = null

                // connectedHdcpLevel needs API 28 (P). Older devices read the "hdcpLevel" property
                // string and map it onto HDCPLevelCodes, with unknown strings mapped to
                // HDCP_LEVEL_UNKNOWN.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    hdcpLevel = mediaDrm.getPropertyString("hdcpLevel")
                    hdcpLevel = when(hdcpLevel) {
                        "Unprotected" -> HDCPLevelCodes.HDCP_NONE
                        "HDCP-1.x" -> HDCPLevelCodes.HDCP_V1
                        "HDCP-2", "HDCP-2.0" -> HDCPLevelCodes.HDCP_V2
                        "HDCP-2.1" -> HDCPLevelCodes.HDCP_V2_1
                        "HDCP-2.2" -> HDCPLevelCodes.HDCP_V2_2
                        "HDCP-2.3" -> HDCPLevelCodes.HDCP_V2_3
                        "Disconnected" -> HDCPLevelCodes.HDCP_NO_DIGITAL_OUTPUT
                        else -> HDCPLevelCodes.HDCP_LEVEL_UNKNOWN
                    }
                } else {
                    // Falls back to level 0 when the connected level can't be read
                    hdcpLevel = try {
                        mediaDrm.connectedHdcpLevel
                    } catch (e: Throwable) {
                        0
                    }
                }

                if (hdcpLevel == null) {
                    hdcpLevel = HDCPLevelCodes.HDCP_LEVEL_UNKNOWN
                }

                // Matches either the enum value mapped above or the integer level returned on P
                // and later. An integer with no matching level leaves this null, so no hdcpLevel
                // key is added.
                val hdcpError = HDCPLevelCodes.values().find {
                    (hdcpLevel is HDCPLevelCodes && it == hdcpLevel) || (hdcpLevel is Int && it.level == hdcpLevel as Int)
                }

                hdcpError?.let {
                    json.put("hdcpLevel", it.name)
                }
            }
            catch (ex: Exception) {
                // The error is still reported, only without the HDCP level
            }
            finally {
                // The MediaDrm is freed even when reading the level failed. close() is used on P
                // and later, and release() before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mediaDrm?.close()
                } else {
                    mediaDrm?.release()
                }
            }
        }

        fireFatalError(name, errorMessage, json.toString())
    }

    private fun exoTimeoutException(name: String, description: String, json: JSONObject, ex: ExoTimeoutException) {
        // Called with errorCodeName as the description, so the message becomes that name followed
        // by the timeout operation in parentheses.
        fireFatalError(name, "$description (${ex.timeoutOperation})", json.toString())
    }

    /**
     * With custom ad management enabled, no stop is fired here. Otherwise the stop carries a
     * playhead of "-1".
     */
    private fun onDiscontinuityStop() {
        if (!isCustomAdManagementEnabled()) {
            val params = mutableMapOf<String, String>().apply {
                this["playhead"] = "-1"
            }
            fireStop(params)
        }
    }

    /**
     * Clears per-view metrics after a stop. lastPosition is left alone; resetPlayhead clears it.
     */
    private fun reset() {
        startPlayhead = 0.0
        _droppedFrames = -1
        totalBytesAccumulated = 0
        bitrateEstimate = 0
        _videoCodec = null
        _audioCodec = null
    }

    public open fun isExoPlayerPlayingAd(): Boolean {
        // The adapter's own ad flag is checked first. Only then is the player asked, and a null
        // answer counts as no ad.
        return if (isPlayingAd()) true else TaskUtil.runSyncIn(player?.applicationLooper) { player?.isPlayingAd } ?: false
    }

    /**
     * Does nothing unless legacy behaviour is on. It restarts the window by cancelling any earlier
     * timer, and a non-daemon Timer clears the flag after ms. With the default 1000, a BUFFERING
     * state within one second is not reported.
     */
    fun legacySkipNextBufferInsideTimePeriod(ms: Long = 1000) {
        if (!legacyBufferBehaviour) return
        skipNextBufferTimer?.cancel()
        skipNextBufferTimer = null
        skipNextBuffer = true
        Log.analytics.debug("Skip Next Buffer inside TimePeriod: $ms")
        skipNextBufferTimer = java.util.Timer("skipNextBufferPeriodTask", false).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    skipNextBuffer = false
                }
            }, ms)
        }
    }

    open fun getCurrentWindowIndex(): Int? = TaskUtil.runSyncIn(player?.applicationLooper) { player?.currentMediaItemIndex }

    /**
     * While an ad break is flagged, the buffer start goes to the ad adapter. The three fire
     * overrides below follow the same routing for buffer end and errors.
     */
    public override fun fireBufferBegin(convertSeekToBuffer: Boolean?, params: MutableMap<String, String>?) {
        Log.analytics.verbose("[$adapterId - media3] fireBufferBegin: isAdBreakStarted - ${videoAdapter?.flagsState?.isAdBreakStarted()}, convertFromSeek - $convertSeekToBuffer")
        if (videoAdapter?.flagsState?.isAdBreakStarted() == true) {
            videoAdapter?.adAdapter?.fireBufferBegin(convertSeekToBuffer, params)
        }
        else {
            super.fireBufferBegin(convertSeekToBuffer, params)
        }
    }

    public override fun fireBufferEnd(params: MutableMap<String, String>?) {
        Log.analytics.verbose("[$adapterId - media3] fireBufferEnd: isAdBreakStarted - ${videoAdapter?.flagsState?.isAdBreakStarted()}")
        if (videoAdapter?.flagsState?.isAdBreakStarted() == true) {
            videoAdapter?.adAdapter?.fireBufferEnd(params)
        }
        else {
            super.fireBufferEnd(params)
        }
    }

    public override fun fireError(params: MutableMap<String, String>?) {
        Log.analytics.verbose("[$adapterId - media3] fireError: isAdBreakStarted - ${videoAdapter?.flagsState?.isAdBreakStarted()}")
        if (videoAdapter?.flagsState?.isAdBreakStarted() == true) {
            videoAdapter?.adAdapter?.fireError(params)
        }
        else {
            super.fireError(params)
        }
    }

    public override fun fireError(code: String?, msg: String?, errorMetadata: String?, throwable: Exception?) {
        Log.analytics.verbose("[$adapterId - media3] fireError: isAdBreakStarted - ${videoAdapter?.flagsState?.isAdBreakStarted()}, code: $code, msg: $msg")
        if (videoAdapter?.flagsState?.isAdBreakStarted() == true) {
            videoAdapter?.adAdapter?.fireError(code, msg, errorMetadata, throwable)
        }
        else {
            super.fireError(code, msg, errorMetadata, throwable)
        }
    }

    public override fun fireStart(params: MutableMap<String, String>?) {
        Log.analytics.verbose("[$adapterId - media3] fireStart")
        // Records the item index so that onPositionDiscontinuity can detect a move to another
        // item.
        getCurrentWindowIndex()?.let { currentWindowIndex = it }
        // The join timer is started only for the first start of a view. Repeated starts do not
        // restart it.
        if (!flagsState.isStarted()) {
            joinTimer?.start()
        }
        super.fireStart(params)
    }

    public override fun fireStop(params: MutableMap<String, String>?) {
        Log.analytics.verbose("[$adapterId - media3] fireStop")
        // reset runs only after the stop has been fired, so the metrics are cleared once the stop
        // is out.
        super.fireStop(params)
        reset()
    }

    override fun fireStopAfterAdBreakStop() {
        super.fireStopAfterAdBreakStop()
        reset()
    }

    private fun initJoinTimer() {
        // Destroys any earlier timer so that only one listener polls.
        joinTimer?.destroy()
        joinTimer = Timer(
            object : Timer.TimerEventListener {
                override fun onTimerEvent(elapsedTime: Long) {
                    TaskUtil.runSyncIn(player?.getApplicationLooper()) {
                        val isAdBreakStarted = videoAdapter?.flagsState?.isAdBreakStarted() ?: false
                        // Join is not measured during an ad break, so this tick is skipped.
                        if (isAdBreakStarted) {
                            return@runSyncIn
                        }

                        // Example: after a seek sets startPlayhead to 30.0, a tick reading 30.02
                        // fires join.
                        playhead?.let { playhead ->
                            if (playhead > startPlayhead) joinAndStopTimer()
                        }

                        // Live playhead is always -1, so the check above never passes for live
                        // content. Reaching READY is used to join instead.
                        if (isLive) {
                            if (player?.getPlaybackState() == Player.STATE_READY) {
                                joinAndStopTimer()
                            }
                        }
                    }
                }
            }, 20
        )
    }

    internal fun joinAndStopTimer() {
        // Join fires only for a started, not yet joined view. The timer is stopped in both cases,
        // so later ticks stop polling.
        if (flags.isStarted().get() && !flags.isJoined().get()) {
            fireJoin()
            Log.analytics.debug("Detected join time at playhead: $playhead")
            joinTimer?.stop()
        } else {
            joinTimer?.stop()
        }
    }

    fun enableLegacyBufferBehaviour(fireRelatedEvent: Boolean = false) {
        legacyBufferBehaviour = true
        fireRelatedEventBufferBehaviour = fireRelatedEvent
    }

    /**
     * Both skip helpers open the one-second skip window and, if enabled, emit an event named after
     * the cause.
     */
    private fun skipBufferDueToDiscontinuity() {
        if (!legacyBufferBehaviour) return
        legacySkipNextBufferInsideTimePeriod()
        if (fireRelatedEventBufferBehaviour) fireEvent("skipBufferDueToDiscontinuity")
    }

    private fun skipBufferDueToAudio() {
        if (!legacyBufferBehaviour) return
        legacySkipNextBufferInsideTimePeriod()
        if (fireRelatedEventBufferBehaviour)  fireEvent("skipBufferDueToAudio")
    }

    private fun stateChangedReady() {
        // Every READY state fires join, seek end and buffer end, in that order.
        fireJoin()
        fireSeekEnd()
        fireBufferEnd()
    }

    open fun stateChangedIdle() {
        // Skips the stop once after an error, and also whenever custom ad management is enabled.
        if (!skipStateChangedIdle && !isCustomAdManagementEnabled()) fireStop()
        skipStateChangedIdle = false
    }

    open fun stateChangedBuffering() {
        TaskUtil.runSyncIn(player?.applicationLooper) {
            when {
                // A BUFFERING state before the view starts, with playback requested and no ad
                // playing, begins the view instead of reporting a buffer.
                player?.playWhenReady == true && !isExoPlayerPlayingAd() && !flagsState.isStarted() -> {
                    fireStart()
                }
                // During an ad, or after the view has started, buffering is reported unless a skip
                // window is open. If not started and not requested to play, nothing is fired.
                isExoPlayerPlayingAd() || !isExoPlayerPlayingAd() && flagsState.isStarted() -> {
                    if (skipNextBuffer) {
                        //do nothing.
                    } else {
                        fireBufferBegin()
                    }
                }
                else -> {}
            }
            // Cleared after every BUFFERING state, so a skip window suppresses at most one buffer
            // event.
            skipNextBuffer = false
        }
    }

    /**
     * Scans every format in the current track groups by the prefix of its sample MIME type. It
     * returns true only when audio is present and no video is. Text-only tracks, or no track
     * groups, give false.
     */
    fun isOnlyAudio(): Boolean {
        return TaskUtil.runSyncIn(player?.applicationLooper) {
            val trackGroups = player?.currentTrackGroups ?: return@runSyncIn null

            var hasAudio = false
            var hasVideo = false

            for (i in 0 until trackGroups.length) {
                val trackGroup = trackGroups[i]
                for (j in 0 until trackGroup.length) {
                    val format = trackGroup.getFormat(j)

                    if (format.sampleMimeType?.startsWith("video") == true) {
                        hasVideo = true
                    } else if (format.sampleMimeType?.startsWith("audio") == true) {
                        hasAudio = true
                    }
                }
            }

            return@runSyncIn hasAudio && !hasVideo
        } ?: false
    }

    /**
     * Registers listeners to ExoPlayer and Analytics
     */
    final override fun registerListeners() {
        // Declared final because init calls it. The base listeners are registered first, then the
        // player listeners, then the join timer.
        super.registerListeners()
        addListenersToPlayer()
        initJoinTimer()
    }

    /**
     * Unregisters listeners to ExoPlayer and Analytics
     */
    override fun unregisterListeners() {
        // Player callbacks are detached and the timer is destroyed before the base adapter
        // unregisters.
        removeListenersFromPlayer()
        joinTimer?.destroy()
        joinTimer = null

        super.unregisterListeners()
    }

    open fun removeListenersFromPlayer() {
        TaskUtil.runSyncIn(player?.applicationLooper) {
            player?.removeListener(this@Media3ExoPlayerAdapter)
            player?.removeAnalyticsListener(this@Media3ExoPlayerAdapter)
        }
    }

    open fun addListenersToPlayer() {
        TaskUtil.runSyncIn(player?.applicationLooper) {
            player?.addListener(this@Media3ExoPlayerAdapter)
            player?.addAnalyticsListener(this@Media3ExoPlayerAdapter)
        }
    }

    override fun resetPlayhead() {
        lastPosition = 0L
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    /**
     * Each play request calls fireStart before fireResume. Turning play off fires pause.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            fireStart()
            fireResume()
        } else {
            firePause()
        }
        Log.analytics.debug("onPlayWhenReadyChanged: playWhenReady - $playWhenReady, reason - $reason")
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_IDLE -> {
                stateChangedIdle()
            }
            Player.STATE_READY -> {
                stateChangedReady()
            }
            Player.STATE_BUFFERING -> {
                stateChangedBuffering()
            }
            // At the end of playback, nothing is fired while the adapter's ad flag is set. With
            // custom ad management and ads still pending, the stop goes through
            // fireStopAfterAdBreakStop; otherwise a plain stop is fired.
            Player.STATE_ENDED -> {
                if (!isPlayingAd()) {
                    if (isCustomAdManagementEnabled() && !allAdsCompleted()) {
                        Log.analytics.verbose("ad not playing... firing stop after ad break stop")
                        fireStopAfterAdBreakStop()
                    }
                    else {
                        fireStop()
                    }
                }
                else {
                    Log.analytics.verbose("playing ad... ignoring fire stop...")
                }
            }
        }

        val stateLog = when (state) {
            Player.STATE_IDLE -> "STATE_IDLE"
            Player.STATE_BUFFERING -> "STATE_BUFFERING"
            Player.STATE_READY -> "STATE_READY"
            Player.STATE_ENDED -> "STATE_ENDED"
            else -> "UNKNOWN $state"
        }

        Log.analytics.debug("onPlaybackStateChanged() $stateLog")
    }

    override fun onPlayerError(error: PlaybackException) {
        // The cause's class name becomes the error code, and the description is the error code
        // name followed by the numeric code in parentheses. A null cause reports a fatal error
        // with a null name.
        val name = error.cause?.javaClass?.name
        val code = error.errorCode.toString()
        val errorCodeName = error.errorCodeName
        val description = "${errorCodeName} (${code})"

        val json = JSONObject().apply {
            put("error.message", error.message)
            // The stack trace is capped at 10000 characters to bound the size of the metadata.
            put("error.trace", error.stackTraceToString().take(10000))
        }

        try {
            name?.let {
                // InvalidResponseCodeException is tested before its superclass
                // HttpDataSourceException. Otherwise it would take the fatal HTTP path.
                // BehindLiveWindowException is reported as non-fatal.
                when(error.cause) {
                    is HttpDataSource.InvalidResponseCodeException -> invalidResponseCodeException(it, description, json, error.cause as HttpDataSource.InvalidResponseCodeException)
                    is HttpDataSource.HttpDataSourceException -> httpDataSourceException(it, description, json, error.cause as HttpDataSource.HttpDataSourceException)
                    is UnrecognizedInputFormatException -> unrecognizedInputFormatException(it, description, json, error.cause as UnrecognizedInputFormatException)
                    is BehindLiveWindowException -> fireError(it, description, json.toString())
                    is MediaCodecRenderer.DecoderInitializationException -> mediaCodecRendererDecoderInitializationException(it, description, json, error.cause as MediaCodecRenderer.DecoderInitializationException)
                    is MediaCodecDecoderException -> mediaCodecDecoderException(it, description, json, error.cause as MediaCodecDecoderException)
                    is MediaCodec.CryptoException -> mediaCodecCryptoException(it, description, json, error.cause as MediaCodec.CryptoException)
                    is ExoTimeoutException -> exoTimeoutException(it, errorCodeName, json, error.cause as ExoTimeoutException)
                    else -> fireFatalError(it, description, json.toString())
                }
            } ?: fireFatalError(null, description, json.toString())

        } catch (ex: Exception) {
            // Any exception thrown while building the details still yields a fatal error, with the
            // basic metadata.
            fireFatalError(name, description, json.toString())
        }

        // Marks the IDLE state that follows so that stateChangedIdle does not also fire stop.
        skipStateChangedIdle = true
        Log.analytics.debug("onPlayerError: $error")
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Moving to a different media item index ends the current view.
        if (getCurrentWindowIndex() != currentWindowIndex) {
            onDiscontinuityStop()
        }

        // A removal ends the view unless removals are ignored, or one removal has been marked to
        // skip.
        if (reason == Player.DISCONTINUITY_REASON_REMOVE && !ignoreMediaItemRemovals) {
            if (!ignoreNextMediaItemRemoval) {
                onDiscontinuityStop()
            } else {
                ignoreNextMediaItemRemoval = false
            }
        }

        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            fireSeekBegin()
        }

        // An automatic transition during an ad break opens the legacy skip window, so its
        // buffering is not reported.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            if (videoAdapter?.flagsState?.isAdBreakStarted() == true ) {
                skipBufferDueToDiscontinuity()
            }
        }

        // Every discontinuity except a removal, outside ads, starts the view and restarts join
        // measurement from the new position. Example: a seek to 60 s sets startPlayhead to 60.0.
        if (reason != Player.DISCONTINUITY_REASON_REMOVE  && !isExoPlayerPlayingAd()) {
            fireStart()
            playhead?.let { startPlayhead = it }
            joinTimer?.start()
        }

        Log.analytics.debug("onPositionDiscontinuity(): reason - ${reason}")
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        // Bytes add up across callbacks, while the estimate is replaced each time.
        totalBytesAccumulated += totalBytesLoaded
        this.bitrateEstimate = bitrateEstimate
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        // Example: the first report of 5 gives max(-1, 0) + 5 = 5, and a later report of 3 gives
        // 8.
        _droppedFrames = maxOf(_droppedFrames, 0) + droppedFrames
    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // A null codecs string makes audioCodec fall back to the base adapter. The same holds for
        // the video codec below.
        _audioCodec = format.codecs
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        _videoCodec = format.codecs
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        // An audio renderer enabled after join opens the legacy skip window, so the buffering that
        // follows it is not reported.
        if (events.contains(AnalyticsListener.EVENT_AUDIO_ENABLED) && flagsState.isJoined()) {
            Log.analytics.debug("onEvents: EVENT_AUDIO_ENABLED")
            skipBufferDueToAudio()
        }
    }
}
