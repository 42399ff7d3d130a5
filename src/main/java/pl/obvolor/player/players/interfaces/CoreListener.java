package pl.obvolor.player.players.interfaces;

import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;

import java.io.IOException;

/**
 * The player's main events: state, live range, bitrate, DRM keys, errors, manifest and video size.
 */
public interface CoreListener {
    void onStateChanged(boolean playWhenReady, int playbackState);

    void onAvailableRangeChanged(int sourceId, TimeRange timeRange);

    void onBitrateChanged(int bitrate);

    void onDrmKeysLoaded();

    void onDrmKeysLoadError(Exception e);

    void onError(Exception e);

    void onManifest(MediaPresentationDescription manifest);

    void onManifestError(IOException e);

    void onVideoSizeChanged(int width, int height, float aspectRatio);
}
