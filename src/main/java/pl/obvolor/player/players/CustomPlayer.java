/*
 * Defines the common contract for a video player backend. Subclasses implement loading,
 * preparation, seeking, and the quality and subtitle lists. This base stores the listeners, play
 * options, surface, player control and event logger that callers inject through setters. Playback
 * starts from setPlayOptions, which records the options and hands their video file to the
 * subclass's onVideoFile. Optional features such as live windows, audio and text tracks,
 * backgrounding and caption layouts have inert defaults here, so a subclass overrides only what it
 * supports.
 */
package pl.obvolor.player.players;

import android.view.SurfaceHolder;
import android.widget.MediaController;

import androidx.annotation.Nullable;

import com.google.android.exoplayer.MediaFormat;

import java.util.ArrayList;
import java.util.List;

import pl.obvolor.player.ObvoLorSubtitlesLayout;
import pl.obvolor.player.models.Subtitle;
import pl.obvolor.player.models.VideoFile;
import pl.obvolor.player.players.interfaces.CoreListener;
import pl.obvolor.player.players.interfaces.Id3MetadataListener;
import pl.obvolor.player.players.interfaces.InfoListener;
import pl.obvolor.player.players.interfaces.InternalErrorListener;
import pl.obvolor.player.players.interfaces.StateListener;
import pl.obvolor.player.players.interfaces.TextListener;
import pl.obvolor.player.utils.PlayOptions;
import pl.obvolor.player.utils.PlayerEventLogger;

public abstract class CustomPlayer {
    /**
     * Listener fields are public and are filled by the setters below. The base class never reads
     * them, so dispatching events to them is up to each subclass.
     */
    public CoreListener coreListener;
    public Id3MetadataListener id3MetadataListener;
    public TextListener textListener;
    public StateListener stateListener;
    public InternalErrorListener internalErrorListener;
    public PlayOptions playOptions;
    /**
     * Stays null until setSurface is called. The base setter stores the holder and ignores
     * isAttached.
     */
    public SurfaceHolder surface = null;
    /**
     * Returned by getPlayerControl. The base never assigns it, so it is null unless a subclass
     * sets it.
     */
    public MediaController.MediaPlayerControl playerControl;
    public PlayerEventLogger logger;

    abstract public void onVideoFile(VideoFile videoFile);

    /**
     * The options are stored before onVideoFile runs, so a subclass can already read playOptions
     * inside that callback. The argument must not be null, because getVideoFile is called on it.
     */
    public void setPlayOptions(PlayOptions playOptions) {
        this.playOptions = playOptions;
        onVideoFile(playOptions.getVideoFile());
    }

    abstract public void setInfoListener(InfoListener listener);

    public boolean isLiveMode() {
        return false;
    }

    public void setLogger(PlayerEventLogger logger) {
        this.logger = logger;
    }

    public PlayerEventLogger getLogger() {
        return this.logger;
    }

    abstract public void onVideoQualityChoosen(int index);

    public int getSelectedVideoQuality() {
        return 0;
    }

    abstract public List<MediaFormat> getVideoQualityList();

    abstract public List<MediaFormat> getSubtitleList();

    abstract public void prepare();

    abstract public void stop();

    abstract public void release();

    abstract public void seekLive();

    /**
     * Default for players without live support: a live window of -1 here and a live position of 0
     * below.
     */
    public long getLiveWindow() {
        return -1L;
    }

    public float getLivePosition() {
        return 0.0F;
    }

    abstract public void seekLiveTo(float position);

    public boolean getBackgrounded() {
        return false;
    }

    public void setBackgrounded(boolean backgrounded) {

    }

	public boolean isLive() {
		return false;
	}

    public void playWhenReady() {

    }

    @Nullable
    abstract public Integer getBitrate();

    public void playWhenReady(boolean playWhenReady) {

    }

    public boolean getPlayWhenReady() {
        return false;
    }

    public void setMetadataListener(Id3MetadataListener metadataListener) {
        this.id3MetadataListener = metadataListener;
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    abstract public long getPresentationTimeOffset();

    abstract public long getPosition();

    abstract public void seekTo(long position);

    public void setSurface(SurfaceHolder surface, boolean isAttached) {
        this.surface = surface;
    }

    public void setCoreListener(CoreListener coreListener) {
        this.coreListener = coreListener;
    }

    abstract public void seekLiveWithEdgeLatency(long edgeLatency);

    /**
     * Returns a fresh empty list on each call, with -1 as the selected track, until a subclass
     * supplies real audio tracks.
     */
    public List<String> getAudioTracks() {
        return new ArrayList<>();
    }

    public int getAudioTrack() {
        return -1;
    }

    public void setAudioTrack(int track) {
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        this.internalErrorListener = listener;
    }

    abstract public void seekLiveToPosition(long position);

    public long getAvailabilityStartTime() {
        return 0L;
    }

    public List<Subtitle> getSubtitles() {
        return new ArrayList<>();
    }

    public MediaController.MediaPlayerControl getPlayerControl() {
        return playerControl;
    }

    public void setTextTrack(int track) {

    }

    public int getTextTrack() {
        return -1;
    }


    public void setCaptionListener(ObvoLorSubtitlesLayout subtitlesLayout) {

    }

    /**
     * No caption layout is kept by default, because setCaptionListener above discards its
     * argument.
     */
    public ObvoLorSubtitlesLayout getCaptionListener() {
        return null;
    }
}
