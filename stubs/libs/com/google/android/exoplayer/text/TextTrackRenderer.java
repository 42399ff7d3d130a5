// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.text;

import android.os.Looper;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;

public final class TextTrackRenderer extends TrackRenderer {
    public TextTrackRenderer(SampleSource source, TextRenderer textRenderer, Looper textRendererLooper) {
    }

    public TextTrackRenderer(SampleSource[] sources, TextRenderer textRenderer, Looper textRendererLooper) {
    }
}
