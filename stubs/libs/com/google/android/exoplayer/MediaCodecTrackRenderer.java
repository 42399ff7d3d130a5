// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer;

import android.media.MediaCodec;

public abstract class MediaCodecTrackRenderer extends TrackRenderer {
    public final CodecCounters codecCounters = new CodecCounters();

    public interface EventListener {
        void onDecoderInitializationError(DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);

        void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);
    }

    public static class DecoderInitializationException extends Exception {
    }
}
