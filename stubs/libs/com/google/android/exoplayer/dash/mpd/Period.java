// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.dash.mpd;

import java.util.List;

public class Period {
    public final long startMs;
    public final List<AdaptationSet> adaptationSets;

    public Period(long startMs, List<AdaptationSet> adaptationSets) {
        this.startMs = startMs;
        this.adaptationSets = adaptationSets;
    }
}
