// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
// The fork's chunk sample source with its state in the open (0 released, 1 registered, 2 prepared,
// 3 enabled); a plain one: it loads nothing, so nothing is buffered past the position it was enabled at.
package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.ChunkSource;

public class FastChunkSampleSource extends ChunkSampleSource {
    public int state;
    private long positionUs;

    public FastChunkSampleSource(ChunkSource chunkSource, LoadControl loadControl, int bufferSizeContribution,
                                 Handler eventHandler, ChunkSampleSource.EventListener eventListener, int eventSourceId) {
        super(chunkSource, loadControl, bufferSizeContribution, eventHandler, eventListener, eventSourceId);
    }

    public void register() { state = 1; }

    public boolean prepare(long positionUs) { state = 2; return true; }

    public void enable(int track, long positionUs) { state = 3; this.positionUs = positionUs; }

    public void disable(int track) { state = 2; }

    public void release() { state = 0; }

    public boolean isEnabled() { return state == 3; }

    // -2: nothing read.
    public int readData(int track, long positionUs, MediaFormatHolder formatHolder, SampleHolder sampleHolder) {
        return -2;
    }

    public long getBufferedPositionUs() {
        if (state != 3) throw new IllegalStateException("not enabled");
        return positionUs;
    }

    public void stats() { }
}
