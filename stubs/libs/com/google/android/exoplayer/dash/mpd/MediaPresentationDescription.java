// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
// Times in ms (-1 when the manifest doesn't give them); the fork keeps the raw manifest and its base URL.
package com.google.android.exoplayer.dash.mpd;

import java.util.List;

/**
 * This follows ExoPlayer r1.5's getPeriodDuration. The constructor, though, takes no
 * timeShiftBufferDepth or location, which the library's class has. It does take a
 * presentationTimeOffset, a raw manifest and a base URL.
 */
public class MediaPresentationDescription {
    public final long availabilityStartTime;
    public final long duration;
    public final long minBufferTime;
    public final boolean dynamic;
    public final long minUpdatePeriod;
    public final long suggestedPresentationDelay;
    public final long presentationTimeOffset;
    public final UtcTimingElement utcTiming;
    private final List<Period> periods;
    private final byte[] rawManifest;
    private final String baseUrl;

    public MediaPresentationDescription(long availabilityStartTime, long duration, long minBufferTime, boolean dynamic,
                                        long minUpdatePeriod, long suggestedPresentationDelay,
                                        long presentationTimeOffset, UtcTimingElement utcTiming, List<Period> periods,
                                        byte[] rawManifest, String baseUrl) {
        this.availabilityStartTime = availabilityStartTime;
        this.duration = duration;
        this.minBufferTime = minBufferTime;
        this.dynamic = dynamic;
        this.minUpdatePeriod = minUpdatePeriod;
        this.suggestedPresentationDelay = suggestedPresentationDelay;
        this.presentationTimeOffset = presentationTimeOffset;
        this.utcTiming = utcTiming;
        this.periods = periods;
        this.rawManifest = rawManifest;
        this.baseUrl = baseUrl;
    }

    public final int getPeriodCount() { return periods.size(); }

    public final Period getPeriod(int index) { return periods.get(index); }

    public final long getPeriodDuration(int index) {
        if (index == periods.size() - 1) {
            return duration == -1 ? -1 : duration - periods.get(index).startMs;
        }
        return periods.get(index + 1).startMs - periods.get(index).startMs;
    }

    public byte[] getRawManifest() { return rawManifest; }

    public String getBaseUrl() { return baseUrl; }
}
