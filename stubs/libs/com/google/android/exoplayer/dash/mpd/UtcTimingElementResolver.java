// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
// Resolves the direct schemes (the time is in the element's value); others are reported as errors.
package com.google.android.exoplayer.dash.mpd;

import android.os.SystemClock;

import com.google.android.exoplayer.upstream.UriDataSource;

import java.io.IOException;
import java.time.Instant;

public final class UtcTimingElementResolver {

    public interface UtcTimingCallback {
        void onTimestampResolved(UtcTimingElement utcTiming, long elapsedRealtimeOffset);

        void onTimestampError(UtcTimingElement utcTiming, IOException e);
    }

    public static void resolveTimingElement(UriDataSource uriDataSource, UtcTimingElement timingElement,
                                            long timingElementElapsedRealtime, UtcTimingCallback callback) {
        if (timingElement.schemeIdUri.startsWith("urn:mpeg:dash:utc:direct:")) {
            try {
                long time = Instant.parse(timingElement.value).toEpochMilli();
                callback.onTimestampResolved(timingElement, time - timingElementElapsedRealtime);
                return;
            } catch (RuntimeException e) {
                callback.onTimestampError(timingElement, new IOException(e));
                return;
            }
        }
        callback.onTimestampError(timingElement, new IOException("Unsupported utc timing scheme"));
    }
}
