// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.chunk;

public class MediaChunk {
    public final Format format;
    public final long startTimeUs;
    public final long endTimeUs;

    public MediaChunk(Format format, long startTimeUs, long endTimeUs) {
        this.format = format;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
