package pl.obvolor.player.utils;

import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.chunk.MediaChunk;
import com.google.android.exoplayer.upstream.BandwidthMeter;

import java.util.List;

import timber.log.Timber;

/**
 * Adaptive {@link FormatEvaluator} that starts with the lowest bitrate format and then switches
 * quality based on the bandwidth estimate and the buffered duration.
 */
public final class QualityChangingAdaptiveEvaluator implements FormatEvaluator {

    /**
     * All durations are in milliseconds and are converted to microseconds in the constructor.
     */
    public static final int DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 25000;
    public static final int DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS = 6000;
    public static final int DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_FOR_LIVE_MS = 6000;
    public static final int DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS = 25000;
    /**
     * This field is not final and is read at evaluation time, so changing it affects every
     * existing evaluator. The constructor's maxInitialBitrate argument is not used.
     */
    public static int DEFAULT_MAX_INITIAL_BITRATE = 4800000;
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.8f;
    public static final long FIRST_START_LOW_BITRATE_DELAY = 1000L;

    public final BandwidthMeter bandwidthMeter;
    public final long maxDurationForQualityDecreaseUs;
    public final long minDurationForQualityIncreaseUs;
    public final long minDurationToRetainAfterDiscardUs;
    public final float bandwidthFraction;
    public final Long maxBitrate;

    /**
     * Zero means evaluate has not run yet. The first call stamps the wall-clock time here.
     */
    public long firstTimeEvaluateFormatMs;

    /**
     * Uses the live increase threshold, which currently equals the non-live one at 6000 ms.
     */
    public QualityChangingAdaptiveEvaluator(BandwidthMeter bandwidthMeter, Long maxBitrate) {
        this(bandwidthMeter, DEFAULT_MAX_INITIAL_BITRATE,
                DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_FOR_LIVE_MS,
                DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS, DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                DEFAULT_BANDWIDTH_FRACTION, maxBitrate);
    }

    public QualityChangingAdaptiveEvaluator(BandwidthMeter bandwidthMeter, int minDurationForQualityIncreaseMs,
                                            Long maxBitrate) {
        this(bandwidthMeter, DEFAULT_MAX_INITIAL_BITRATE, minDurationForQualityIncreaseMs,
                DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS, DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                DEFAULT_BANDWIDTH_FRACTION, maxBitrate);
    }

    /**
     * @param bandwidthMeter                   Provides an estimate of the currently available bandwidth.
     * @param maxInitialBitrate                Ignored; {@link #DEFAULT_MAX_INITIAL_BITRATE} is used
     *                                         when a bandwidth estimate is unavailable.
     * @param minDurationForQualityIncreaseMs  The minimum duration of buffered data required for the
     *                                         evaluator to consider switching to a higher quality format.
     * @param maxDurationForQualityDecreaseMs  The maximum duration of buffered data required for the
     *                                         evaluator to consider switching to a lower quality format.
     * @param minDurationToRetainAfterDiscardMs When switching to a significantly higher quality
     *                                         the evaluator may discard some of the media that it has already buffered at the lower
     *                                         quality, so as to switch up to the higher quality faster. This is the minimum duration
     *                                         of media that must be retained at the lower quality.
     * @param bandwidthFraction                The fraction of the available bandwidth that the evaluator should
     *                                         consider available for use.
     * @param maxBitrate                       Limits maximal bitrate. If NULL, then maximal bitrate is not limited.
     */
    public QualityChangingAdaptiveEvaluator(
            BandwidthMeter bandwidthMeter, int maxInitialBitrate, int minDurationForQualityIncreaseMs,
            int maxDurationForQualityDecreaseMs, int minDurationToRetainAfterDiscardMs,
            float bandwidthFraction, Long maxBitrate) {
        this.bandwidthMeter = bandwidthMeter;
        // Multiplying by 1000L keeps the product in long. For example, 25000 ms becomes 25,000,000
        // µs.
        this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1000L;
        this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1000L;
        this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardMs * 1000L;
        this.bandwidthFraction = bandwidthFraction;
        this.maxBitrate = maxBitrate;
        log("created, maxBitrate=" + maxBitrate);

    }

    @Override
    public void enable() {
        // Do nothing.
    }

    @Override
    public void disable() {
        // Do nothing.
    }

    @Override
    public void evaluate(List<? extends MediaChunk> queue, long playbackPositionUs, Format[] formats,
            Evaluation evaluation) {
        if (firstTimeEvaluateFormatMs == 0) {
            firstTimeEvaluateFormatMs = System.currentTimeMillis();
        }
        // For the first 1000 ms after the first evaluation, the lowest-bitrate format is chosen
        // whatever the bandwidth. formats must not be empty here.
        if (firstTimeEvaluateFormatMs + FIRST_START_LOW_BITRATE_DELAY > System.currentTimeMillis()) {
            Format selected = null;
            for (int i = 0; i < formats.length; i++) {
                if (selected == null) {
                    selected = formats[i];
                } else {
                    final Format current = formats[i];
                    if (current.bitrate < selected.bitrate) {
                        selected = current;
                    }
                }
            }
            log("effectiveBitrate=" + selected.bitrate + ", lowest possible till "
                    + (firstTimeEvaluateFormatMs + FIRST_START_LOW_BITRATE_DELAY) + " at " + System.currentTimeMillis());
            evaluation.format = selected;
            log("evaluation format lowest as possible");
            return;
        }


        // The buffered duration is measured from the playback position to the end of the last
        // queued chunk. It is 0 when nothing is queued.
        long bufferedDurationUs = queue.isEmpty() ? 0 : (queue.get(queue.size() - 1).endTimeUs-playbackPositionUs);
        Format current = evaluation.format;
        Format ideal = determineIdealFormat(formats, bandwidthMeter.getBitrateEstimate());

        // If current is null, both flags are false and the ideal format is applied directly
        // through case 4.
        final boolean isHigher = ideal != null && current != null && ideal.bitrate > current.bitrate;
        final boolean isLower = ideal != null && current != null && ideal.bitrate < current.bitrate;
        log("ideal=" + (ideal == null ? "NULL" : ideal.bitrate / 1000) + ", current=" + (current == null ? "NULL"
                : current.bitrate / 1000) + ", isHigher=" + isHigher + ", isLower=" + isLower);

        log("bufferedDurationUs=" + bufferedDurationUs / 1000 + ", minDurationForQualityIncreaseUs="
                + minDurationForQualityIncreaseUs / 1000);
        if (isHigher) {
            if (bufferedDurationUs < minDurationForQualityIncreaseUs) {
                // We're not buffered sufficiently to increase quality.
                ideal = current;
                log("case 1");
            } else if (bufferedDurationUs >= minDurationToRetainAfterDiscardUs) {
                // We're sufficiently buffered to discard what we've already buffered and switch up.
                log("case 2");
                // Index 0 is never discarded. Setting queueSize to i drops chunk i and every chunk
                // after it, keeping at least 25 s. Only chunks below ideal in both bitrate and
                // height, and under 720 height and 1280 width, qualify. If none qualify, the queue
                // stays unchanged.
                for (int i = 1; i<queue.size();i++) {
                    MediaChunk chunk = queue.get(i);
                    if (chunk.startTimeUs - playbackPositionUs>= minDurationToRetainAfterDiscardUs) {
                        Format format = chunk.format;
                        if (format.bitrate < ideal.bitrate && format.height < ideal.height && format.height < 720  && format.width<1280) {
                            evaluation.queueSize = i;
                            break;
                        }
                    }
                }
            }
        } else if (isLower && current != null && bufferedDurationUs >= maxDurationForQualityDecreaseUs) {
            // The current format is higher quality than the ideal format, but we're sufficiently
            // buffered to continue using it.
            ideal = current;
            log("case 3");
        } else {
            log("case 4");
        }

        if (current != null && ideal != current) {
            // Adaptive trigger.
            evaluation.trigger = 3;
        }
        evaluation.format = ideal;
        log("ideal=" + (ideal == null ? "NULL" : ideal.bitrate / 1000) + ", current=" + (current == null ? "NULL"
                : current.bitrate / 1000));

    }

    /**
     * Computes the ideal format for a given bandwidth estimate.
     *
     * @param formats          The formats to choose from.
     * @param bitrateEstimate  The current bitrate estimate.
     * @return The ideal format for the given bitrate estimate.
     */
    public final Format determineIdealFormat(Format[] formats, long bitrateEstimate) {
        // A bitrate estimate of -1 means no estimate yet, so the default ceiling is used.
        // Otherwise 80% of the estimate is taken. For example, an estimate of 5,000,000 bps gives
        // 4,000,000.
        long effectiveBitrate =
                bitrateEstimate == -1L ? DEFAULT_MAX_INITIAL_BITRATE
                        : (long) (bitrateEstimate * bandwidthFraction);
        // A non-null maxBitrate caps the computed value; a lower estimate is kept.
        if (maxBitrate != null) {
            effectiveBitrate = Math.min(effectiveBitrate, maxBitrate);
        }
        log("effectiveBitrate=" + effectiveBitrate / 1000);

        // The first format at or under the effective bitrate is taken, so formats are expected in
        // descending bitrate order. For example, with 6000k, 3000k and 1200k available and 3.2
        // Mbps effective, 3000k is picked.
        for (int i = 0; i < formats.length; i++) {
            final Format format = formats[i];
            if (format.bitrate <= effectiveBitrate) {
                return format;
            }
        }
        // If no format fits, the last one is returned, which is the lowest in descending order. An
        // empty array throws here.
        return formats[formats.length - 1];
    }

    public final void log(String msg) {
        Timber.d("AdaptiveEvaluator " + msg);
    }

}
