// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.chunk;

import java.util.List;

public interface FormatEvaluator {
    void enable();

    void disable();

    void evaluate(List<? extends MediaChunk> queue, long playbackPositionUs, Format[] formats, Evaluation evaluation);

    final class Evaluation {
        public int queueSize;
        public int trigger;
        public Format format;
    }
}
