// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilities {
    public static AudioCapabilities getCapabilities(Context context) {
        return new AudioCapabilities();
    }
}
