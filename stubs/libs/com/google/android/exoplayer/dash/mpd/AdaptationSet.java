// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.dash.mpd;

import java.util.List;

public class AdaptationSet {
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_TEXT = 2;

    public final int type;
    public final String lang;
    public final List<Representation> representations;
    private final boolean contentProtected;

    public AdaptationSet(int type, String lang, List<Representation> representations, boolean contentProtected) {
        this.type = type;
        this.lang = lang;
        this.representations = representations;
        this.contentProtected = contentProtected;
    }

    /**
     * Returns a passed flag; ExoPlayer checks whether any ContentProtection elements were parsed.
     */
    public boolean hasContentProtection() { return contentProtected; }
}
