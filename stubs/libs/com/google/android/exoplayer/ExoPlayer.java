// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer;

import android.os.Looper;

/**
 * The library's interface also has members this one lacks, among them removeListener and a Factory
 * that builds players.
 */
public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    void addListener(Listener listener);

    void prepare(TrackRenderer... renderers);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void seekTo(long positionMs);

    void stop();

    void release();

    int getTrackCount(int rendererIndex);

    MediaFormat getTrackFormat(int rendererIndex, int trackIndex);

    int getSelectedTrack(int rendererIndex);

    void setSelectedTrack(int rendererIndex, int trackIndex);

    void sendMessage(TrackRenderer target, int messageType, Object message);

    void blockingSendMessage(TrackRenderer target, int messageType, Object message);

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    Looper getPlaybackLooper();
}
