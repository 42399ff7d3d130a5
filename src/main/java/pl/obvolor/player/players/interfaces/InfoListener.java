/*
 * Callback interface for playback diagnostics. Implementers hear about loads, format switches,
 * bandwidth samples, decoder start-up, dropped frames, buffering and info codes. Every method
 * returns void, so a listener can only observe.
 */
package pl.obvolor.player.players.interfaces;

import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.chunk.Format;

/**
 * Diagnostic events of the player: loads, formats, bandwidth, decoders and frames.
 */
public interface InfoListener {
    void onAvailableRangeChanged(int sourceId, TimeRange timeRange);

    void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

    void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);

    void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs);

    void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs);

    void onDroppedFrames(int count, long elapsed);

    void onFramesCount(long droppedFrames, int elapsedTimeMs);

    /**
     * A load's start and its completion carry the same source id, type, trigger and format, so a
     * listener can match the two events.
     */
    void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs,
                       long mediaEndTimeMs);

    void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs,
                         long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

    void onBufferingUpdate(int percent);

    void onInfo(int what, int extra);
}
