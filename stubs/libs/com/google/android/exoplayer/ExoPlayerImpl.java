// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
// A plain player: it keeps the state that it is given and tells its listeners; nothing is decoded.
package com.google.android.exoplayer;

import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners are called at once on the calling thread; the library posts them to the thread that
 * created the player.
 */
public class ExoPlayerImpl implements ExoPlayer {
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final int[] selectedTracks;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;

    public ExoPlayerImpl(int rendererCount, int minBufferMs, int minRebufferMs) {
        selectedTracks = new int[rendererCount];
    }

    @Override public void addListener(Listener listener) { listeners.add(listener); }

    /**
     * Goes straight to STATE_READY, skipping the library's PREPARING and BUFFERING states.
     */
    @Override public void prepare(TrackRenderer... renderers) { setState(STATE_READY); }

    @Override public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(playbackState);
        for (Listener l : listeners) l.onPlayWhenReadyCommitted();
    }

    @Override public boolean getPlayWhenReady() { return playWhenReady; }

    @Override public int getPlaybackState() { return playbackState; }

    @Override public void seekTo(long positionMs) { this.positionMs = positionMs; }

    @Override public void stop() { setState(STATE_IDLE); }

    @Override public void release() { listeners.clear(); playbackState = STATE_IDLE; }

    @Override public int getTrackCount(int rendererIndex) { return 0; }

    @Override public MediaFormat getTrackFormat(int rendererIndex, int trackIndex) { return null; }

    @Override public int getSelectedTrack(int rendererIndex) { return selectedTracks[rendererIndex]; }

    @Override public void setSelectedTrack(int rendererIndex, int trackIndex) { selectedTracks[rendererIndex] = trackIndex; }

    @Override public void sendMessage(TrackRenderer target, int messageType, Object message) { }

    @Override public void blockingSendMessage(TrackRenderer target, int messageType, Object message) { }

    @Override public long getCurrentPosition() { return positionMs; }

    @Override public long getDuration() { return -1; }

    @Override public int getBufferedPercentage() { return 0; }

    /**
     * The library returns its own playback thread's looper, not the main one.
     */
    @Override public Looper getPlaybackLooper() { return Looper.getMainLooper(); }

    private void setState(int state) {
        playbackState = state;
        for (Listener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }
}
