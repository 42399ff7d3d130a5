package com.google.android.exoplayer;

import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.chunk.MediaChunk;
import com.google.android.exoplayer.upstream.BandwidthMeter;

import java.util.List;

import timber.log.Timber;

/**
 * An evaluator for non adaptive streams.
 *
 * @see FormatEvaluator
 */
public class NonAdaptiveEvaluator implements FormatEvaluator {

    /**
     * The defaults are in milliseconds and the constructor converts them to microseconds.
     * evaluate() never reads them or bandwidthFraction.
     */
    public static final int DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS = 10000;
    public static final int DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 25000;
    public static final int DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS = 25000;
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;

    public final BandwidthMeter bandwidthMeter;
    public final long minDurationForQualityIncreaseUs;
    public final long maxDurationForQualityDecreaseUs;
    public final long minDurationToRetainAfterDiscardUs;
    public final float bandwidthFraction;

    public final int maxInitialBitrate;

    /**
     * @param bandwidthMeter Provides an estimate of the currently available bandwidth.
     * @param maxInitialBitrate The highest bitrate, in bits per second, that the first selected
     *     format may have.
     */
    public NonAdaptiveEvaluator(BandwidthMeter bandwidthMeter, int maxInitialBitrate) {
        this(bandwidthMeter, maxInitialBitrate, DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
            DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
            DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS, DEFAULT_BANDWIDTH_FRACTION);
    }

    /**
     * @param bandwidthMeter Provides an estimate of the currently available bandwidth.
     * @param maxInitialBitrate The highest bitrate, in bits per second, that the first selected
     *     format may have.
     * @param minDurationForQualityIncreaseMs Stored in microseconds; not used by this evaluator.
     * @param maxDurationForQualityDecreaseMs Stored in microseconds; not used by this evaluator.
     * @param minDurationToRetainAfterDiscardMs Stored in microseconds; not used by this evaluator.
     * @param bandwidthFraction Stored; not used by this evaluator.
     */
    public NonAdaptiveEvaluator(BandwidthMeter bandwidthMeter, int maxInitialBitrate,
                                int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs,
                                int minDurationToRetainAfterDiscardMs, float bandwidthFraction) {
        this.bandwidthMeter = bandwidthMeter;
        // Multiplying by 1000L makes the product a long, so large millisecond values cannot
        // overflow int. For example, 25000 ms becomes 25,000,000 µs.
        this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1000L;
        this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1000L;
        this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardMs * 1000L;
        this.bandwidthFraction = bandwidthFraction;
        this.maxInitialBitrate = maxInitialBitrate;
        // This field is static, so constructing any evaluator resets it for every instance.
        changed = false;
    }

    @Override
    public void enable() {
        // Do nothing.
    }

    @Override
    public void disable() {
        // Do nothing.
    }

    public static boolean changed = false;

    @Override
    public void evaluate(List<? extends MediaChunk> queue, long playbackPositionUs, Format[] formats,
                         Evaluation evaluation) {

        // A format is chosen only once; later calls keep it.
        if(evaluation.format == null) {
            // The first format in array order whose bitrate is at most maxInitialBitrate wins, so
            // the order of formats decides the pick. With bitrates [3000000, 1000000, 500000] and
            // a max of 1500000, this picks 1000000.
            for (int i = 0; i < formats.length; ++i) {
                Format format = formats[i];
                log("format " + i + " -> " + format.bitrate + ", max " + maxInitialBitrate);
                if (format.bitrate <= maxInitialBitrate) {
                    log("  -- selected");
                    evaluation.format = format;
                    break;
                }
            }

            // If no format fits, the last entry is used. An empty formats array makes this index
            // -1 and throws ArrayIndexOutOfBoundsException.
            if(evaluation.format == null) {
                evaluation.format = formats[formats.length-1];
                log("selected - last");
            }
        }
    }

    public final void log(String msg) {
        Timber.i("NonAdaptiveEvaluator " + msg);
    }

}
