// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.util;

import android.widget.MediaController.MediaPlayerControl;

import com.google.android.exoplayer.ExoPlayer;

public class PlayerControl implements MediaPlayerControl {
    private final ExoPlayer exoPlayer;

    public PlayerControl(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override public void start() { exoPlayer.setPlayWhenReady(true); }

    @Override public void pause() { exoPlayer.setPlayWhenReady(false); }

    @Override public int getDuration() { return (int) exoPlayer.getDuration(); }

    @Override public int getCurrentPosition() { return (int) exoPlayer.getCurrentPosition(); }

    @Override public void seekTo(int timeMillis) { exoPlayer.seekTo(timeMillis); }

    @Override public boolean isPlaying() { return exoPlayer.getPlayWhenReady(); }

    @Override public int getBufferPercentage() { return exoPlayer.getBufferedPercentage(); }

    @Override public boolean canPause() { return true; }

    @Override public boolean canSeekBackward() { return true; }

    @Override public boolean canSeekForward() { return true; }

    /**
     * Returns 0, where ExoPlayer's PlayerControl throws UnsupportedOperationException.
     */
    @Override public int getAudioSessionId() { return 0; }
}
