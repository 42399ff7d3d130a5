/*
 * Adapts Android's MediaPlayer to the CustomPlayer contract and also acts as its own
 * MediaPlayerControl. The constructor registers this object for every MediaPlayer callback.
 * Errors, completion and video-size changes go to coreListener, buffering and info go to
 * infoListener, and preparation goes to stateListener. Preparation needs both a data source and a
 * display: onVideoFile sets the source, setSurface attaches the display, and each then calls
 * startPrepare, so only the call that arrives second can prepare successfully. The isReleased flag
 * is set by release and cleared after a successful prepare; it keeps the duration, position and
 * playing queries away from a released player.
 */
package pl.obvolor.player.players;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.MediaController;

import androidx.annotation.Nullable;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.obvolor.player.models.VideoFile;
import pl.obvolor.player.players.interfaces.InfoListener;
import pl.obvolor.player.utils.PlayOptions;

public class ExtendedMediaPlayer extends CustomPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener,
        MediaController.MediaPlayerControl {

    public MediaPlayer mMediaPlayer;
    /**
     * Latches true on the first setSurface call. From then on later surfaces are ignored, and
     * startPrepare treats the surface as present.
     */
    public boolean surfaceCreated = false;
    public InfoListener infoListener;
    public boolean isReleased = false;

    /**
     * Keeps the screen on while playing, which works through the holder later given to setDisplay,
     * and routes audio to the music stream. Setting playerControl to this makes getPlayerControl
     * return this same object.
     */
    public ExtendedMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        playerControl = this;
    }

    @Override
    public void onVideoQualityChoosen(int index) {
        // not implement
    }

    @Override
    public List<MediaFormat> getVideoQualityList() {
        return new ArrayList<>(); // not implement
    }

    @Override
    public List<MediaFormat> getSubtitleList() {
        return new ArrayList<>(); // not implement
    }

    @Override
    public void prepare() {
        // not implement
    }

    @Override
    public void release() {
        // The reference is kept after releasing, so the null checks elsewhere still pass and
        // isReleased is what stops the queries.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            isReleased = true;
        }
    }

    @Override
    public void seekLive() {
        // not implement
    }

    @Override
    public void seekLiveTo(float position) {
        // not implement
    }

    @Override
    public long getPresentationTimeOffset() {
        return 0; // not implement
    }

    @Override
    public long getPosition() {
        return 0; // not implement
    }

    @Override
    public void seekTo(long position) {
        // Seeks only while playing, so a seek requested while paused or before start is dropped.
        // The long position is narrowed to the int millisecond offset that MediaPlayer takes.
        if (getPlayerControl().isPlaying()) {
            getPlayerControl().seekTo((int) position);
        }
    }

    @Override
    public void seekLiveWithEdgeLatency(long edgeLatency) {
        // not implement
    }

    @Override
    public void seekLiveToPosition(long position) {
        // not implement
    }

    @Override
    public boolean isPlaying() {
        return (mMediaPlayer != null) && !isReleased && mMediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        if ((mMediaPlayer != null) && !isReleased) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if ((mMediaPlayer != null) && !isReleased) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Nullable
    @Override
    public Integer getBitrate() {
        return null; // not implement
    }

    @Override
    public void onVideoFile(VideoFile videoFile) {
        // If setDataSource throws IOException, the failure is logged and reported to coreListener,
        // and startPrepare is never reached.
        try {
            mMediaPlayer.setDataSource(videoFile.getContentUri().toString());
            startPrepare();
        } catch (IOException e) {
            Log.d("Media", "setDataSource failed", e);
            coreListener.onError(e);
        }
    }

    @Override
    public void start() {
        mMediaPlayer.start();
    }

    @Override
    public void seekTo(int pos) {
        mMediaPlayer.seekTo(pos);
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public int getBufferPercentage() {
        // not implement
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0; // not implement
    }

    @Override
    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setSurface(SurfaceHolder surface, boolean isAttached) {
        // Only the first surface is used: once surfaceCreated is true, later calls return without
        // changing the display or preparing again.
        if(surfaceCreated){
            return;
        }
        this.surface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(surface);
        }
        surfaceCreated = true;
        // If onVideoFile has already set the data source, this is the call that prepares the
        // player.
        startPrepare();
    }

    @Override
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        // infoListener is used without a null check, so setInfoListener must run before buffering
        // updates arrive; i is the buffered percentage.
        infoListener.onBufferingUpdate(i);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Reports the end of playback with playWhenReady false and ExoPlayer's STATE_ENDED
        // constant.
        coreListener.onStateChanged(false, ExoPlayer.STATE_ENDED);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false leaves the error unhandled, so MediaPlayer follows it with onCompletion
        // and listeners also receive STATE_ENDED. For example, what=1 and extra=-1004 arrive as
        // the message "onError 1 -1004".
        coreListener.onError(new Exception("onError " + i + " " + i1));
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        infoListener.onInfo(i, i1);
        return false;
    }

    /**
     * Called from both onVideoFile and setSurface. It returns early until a surface has been
     * supplied, and also when options are set but carry no video file; a null playOptions does not
     * block it.
     */
    public final void startPrepare() {
        // Only restart prepare if our player is properly initialized.
        if (this.surface == null && !surfaceCreated) {
            return;
        }
        if (this.playOptions != null && this.playOptions.getVideoFile() == null) {
            return;
        }
        // MediaPlayer.prepare blocks until the source is ready. When the surface comes first,
        // prepare runs before setDataSource and throws IllegalStateException, which is only
        // logged, so the later onVideoFile call can prepare again.
        try {
            Log.e("Media", "prepared");
            mMediaPlayer.prepare();
            isReleased = false;
        } catch (IOException e) {
            Log.d("Media", "prepare failed", e);
            coreListener.onError(e);
        } catch (IllegalStateException e) {
            Log.e("Media", "IllegalStateException ", e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // stateListener is used without a null check, so it must be set before a prepare succeeds.
        stateListener.onPlayerPrepared();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
        // Passes the width, the height and their ratio; for example 1920x1080 gives about 1.78. A
        // height of 0 makes the float division yield Infinity or NaN rather than throw.
        coreListener.onVideoSizeChanged(i, i1, (float) i / i1);
    }
}
