// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.dash;

import android.content.Context;

import com.google.android.exoplayer.dash.mpd.AdaptationSet;

public final class DefaultDashTrackSelector implements DashTrackSelector {
    public final int adaptationSetType;

    private DefaultDashTrackSelector(int adaptationSetType) {
        this.adaptationSetType = adaptationSetType;
    }

    public static DefaultDashTrackSelector newVideoInstance(Context context, boolean filterVideoRepresentations,
                                                           boolean filterProtectedHdContent) {
        // Context and both flags are ignored here; ExoPlayer uses them to filter out unplayable
        // video representations.
        return new DefaultDashTrackSelector(AdaptationSet.TYPE_VIDEO);
    }

    public static DefaultDashTrackSelector newAudioInstance() {
        return new DefaultDashTrackSelector(AdaptationSet.TYPE_AUDIO);
    }

    public static DefaultDashTrackSelector newTextInstance() {
        return new DefaultDashTrackSelector(AdaptationSet.TYPE_TEXT);
    }
}
