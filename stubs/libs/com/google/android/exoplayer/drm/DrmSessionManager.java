// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.drm;

public interface DrmSessionManager {
    void open(DrmInitData drmInitData);

    void close();
}
