// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.dash;

import android.os.Handler;

import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.chunk.ChunkSource;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

public class DashChunkSource implements ChunkSource {

    public interface EventListener {
        void onAvailableRangeChanged(int sourceId, TimeRange availableRange);
    }

    /**
     * All arguments are ignored here; ExoPlayer's source uses them to build chunks from the
     * fetched manifest.
     */
    public DashChunkSource(ManifestFetcher<MediaPresentationDescription> manifestFetcher, DashTrackSelector trackSelector,
                           DataSource dataSource, FormatEvaluator adaptiveFormatEvaluator, long liveEdgeLatencyMs,
                           long elapsedRealtimeOffsetMs, Handler eventHandler, EventListener eventListener,
                           int eventSourceId) {
    }
}
