// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib;

import android.view.SurfaceHolder;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.ui.SubtitleView;

import com.ixdador.player.lib.listener.OnPlayWhenReadyChangedListener;
import com.ixdador.player.lib.listener.OnPlaybackErrorListener;
import com.ixdador.player.lib.listener.OnPlaybackStateChangedListener;
import com.ixdador.player.lib.listener.OnTracksChangedListener;
import com.ixdador.player.lib.tracks.tracktype.Track;

public interface Player {
    enum State { IDLE, BUFFERING, PLAYING, PAUSED, ENDED }

    void initializePlayer();

    void releasePlayer();

    void addListener(androidx.media3.common.Player.Listener listener);

    void addPlaybackStateListener(OnPlaybackStateChangedListener listener);

    void removePlaybackStateListener(OnPlaybackStateChangedListener listener);

    void addPlayWhenReadyChangedListener(OnPlayWhenReadyChangedListener listener);

    void removePlayWhenReadyChangedListener(OnPlayWhenReadyChangedListener listener);

    void addTracksChangedListener(OnTracksChangedListener listener);

    void removeTracksChangedListener(OnTracksChangedListener listener);

    void addPlaybackErrorListener(OnPlaybackErrorListener listener);

    void removePlaybackErrorListener(OnPlaybackErrorListener listener);

    void addAnalyticsListener(AnalyticsListener listener);

    void removeAnalyticsListener(AnalyticsListener listener);

    void setSurfaceHolder(SurfaceHolder surfaceHolder);

    void addSubtitleView(SubtitleView subtitleView);

    void removeSubtitleView(SubtitleView subtitleView);

    void setDataSource(DataSourceDescription description, Long startOffsetMs);

    default void setDataSource(DataSourceDescription description) {
        setDataSource(description, null);
    }

    void setHardwareDecoding(boolean enabled);

    void setTrack(Track track);

    void play();

    void pause();

    void stop();

    // Prepares the stopped source again, from where it stopped.
    void restart();

    void seekInternal(long positionMs);

    void seekToDefaultPosition();

    Long getCurrentPosition();

    Long getDuration();

    Long getBufferedPosition();

    State getPlaybackState();

    LivePositions getLivePositions();

    ExoPlayer getInternalExoPlayer();
}
