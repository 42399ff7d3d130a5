// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.audio;

public final class AudioTrack {
    public static final class InitializationException extends Exception {
    }

    public static final class WriteException extends Exception {
    }
}
