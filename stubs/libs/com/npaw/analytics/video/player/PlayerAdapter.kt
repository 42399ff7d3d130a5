// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
// A player adapter that records the events fired into it (name and parameters) and keeps the
// playback flags they imply; nothing is sent.
package com.npaw.analytics.video.player

import java.util.concurrent.atomic.AtomicBoolean

open class PlayerAdapter<T>(var player: T?, var videoAdapter: VideoAdapter?) : PlayerInfo {

    class Flags {
        private val started = AtomicBoolean()
        private val joined = AtomicBoolean()
        private val paused = AtomicBoolean()
        private val adBreakStarted = AtomicBoolean()

        fun isStarted() = started
        fun isJoined() = joined
        fun isPaused() = paused
        fun isAdBreakStarted() = adBreakStarted
    }

    class FlagsState(private val flags: Flags) {
        fun isStarted() = flags.isStarted().get()
        fun isJoined() = flags.isJoined().get()
        fun isAdBreakStarted() = flags.isAdBreakStarted().get()
    }

    // The player's session in the SDK: its ad adapter and whether the content is live.
    class VideoAdapter(val adAdapter: PlayerAdapter<*>?, private val live: Boolean) {
        val flagsState: FlagsState? = adAdapter?.flagsState

        fun isLive() = live
    }

    val adapterId: String = Integer.toHexString(System.identityHashCode(this))
    val flags = Flags()
    val flagsState = FlagsState(flags)
    val events = mutableListOf<Pair<String, Map<String, String>?>>()
    var listenersRegistered = false
        private set

    override val adResource: String? get() = null
    override val adapterVersion: String get() = "7"
    override val audioCodec: String? get() = null
    override val bitrate: Long get() = -1
    override val duration: Double? get() = null
    override val droppedFrames: Int? get() = null
    override val framesPerSecond: Double? get() = null
    override val isLive: Boolean get() = false
    override val latency: Double? get() = null
    override val playRate: Double? get() = 1.0
    override val playerName: String? get() = null
    override val playerVersion: String? get() = null
    override val playhead: Double? get() = null
    override val rendition: String? get() = null
    override val resource: String? get() = null
    override val throughput: Long get() = -1
    override val title: String? get() = null
    override val videoCodec: String? get() = null

    open fun registerListeners() {
        listenersRegistered = true
    }

    open fun unregisterListeners() {
        listenersRegistered = false
    }

    open fun resetPlayhead() {}

    open fun isPlayingAd() = false

    open fun isCustomAdManagementEnabled() = false

    open fun allAdsCompleted() = true

    private fun record(name: String, params: Map<String, String>?) {
        events.add(name to params?.toMap())
    }

    open fun fireStart(params: MutableMap<String, String>? = null) {
        if (flags.isStarted().compareAndSet(false, true)) record("start", params)
    }

    open fun fireJoin(params: MutableMap<String, String>? = null) {
        if (flags.isStarted().get() && flags.isJoined().compareAndSet(false, true)) record("join", params)
    }

    open fun firePause(params: MutableMap<String, String>? = null) {
        if (flags.isJoined().get() && flags.isPaused().compareAndSet(false, true)) record("pause", params)
    }

    open fun fireResume(params: MutableMap<String, String>? = null) {
        if (flags.isPaused().compareAndSet(true, false)) record("resume", params)
    }

    /**
     * No seeking flag is kept, so each call while joined records a seekBegin, and fireSeekEnd
     * records while joined even with no seek begun, whereas the SDK's adapter fires a seek end
     * only after a seek begin.
     */
    open fun fireSeekBegin(params: MutableMap<String, String>? = null) {
        if (flags.isJoined().get()) record("seekBegin", params)
    }

    open fun fireSeekEnd(params: MutableMap<String, String>? = null) {
        if (flags.isJoined().get()) record("seekEnd", params)
    }

    /**
     * convertSeekToBuffer is ignored and no buffering flag is kept, so each call while joined
     * records a bufferBegin, whereas the SDK's adapter ignores a buffer begin while one is already
     * running.
     */
    open fun fireBufferBegin(convertSeekToBuffer: Boolean? = false, params: MutableMap<String, String>? = null) {
        if (flags.isJoined().get()) record("bufferBegin", params)
    }

    open fun fireBufferEnd(params: MutableMap<String, String>? = null) {
        if (flags.isJoined().get()) record("bufferEnd", params)
    }

    open fun fireStop(params: MutableMap<String, String>? = null) {
        if (flags.isStarted().get()) {
            record("stop", params)
            flags.isStarted().set(false)
            flags.isJoined().set(false)
            flags.isPaused().set(false)
        }
    }

    open fun fireStopAfterAdBreakStop() {
        fireStop()
    }

    open fun fireEvent(eventName: String, params: MutableMap<String, String>? = null) {
        record("event:$eventName", params)
    }

    open fun fireError(params: MutableMap<String, String>?) {
        record("error", params)
    }

    open fun fireError(code: String?, msg: String?, errorMetadata: String?, throwable: Exception? = null) {
        record("error", errorParams(code, msg, errorMetadata))
    }

    open fun fireFatalError(code: String?, msg: String?, errorMetadata: String?, throwable: Exception? = null) {
        record("fatalError", errorParams(code, msg, errorMetadata))
        fireStop()
    }

    private fun errorParams(code: String?, msg: String?, metadata: String?) =
        mapOf("errorCode" to code.orEmpty(), "errorMsg" to msg.orEmpty(), "errorMetadata" to metadata.orEmpty())
}
