// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.chunk;

import android.os.Handler;

import com.google.android.exoplayer.LoadControl;
import com.google.android.exoplayer.SampleSource;

import java.io.IOException;

public class ChunkSampleSource implements SampleSource {

    public interface EventListener {
        void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs,
                           long mediaEndTimeMs);

        void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs,
                             long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

        void onLoadCanceled(int sourceId, long bytesLoaded);

        void onLoadError(int sourceId, IOException e);

        void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs);

        void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs);
    }

    /**
     * All arguments are ignored here, while ExoPlayer's source loads chunks from chunkSource and
     * reports to eventListener on eventHandler.
     */
    public ChunkSampleSource(ChunkSource chunkSource, LoadControl loadControl, int bufferSizeContribution,
                             Handler eventHandler, EventListener eventListener, int eventSourceId) {
    }
}
