// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer;

import com.google.android.exoplayer.drm.DrmInitData;

public final class MediaFormatHolder {
    public MediaFormat format;
    public DrmInitData drmInitData;
}
