// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer;

/**
 * Only text formats can be built here. The library class also has createVideoFormat and
 * createAudioFormat, and fields such as width and height.
 */
public final class MediaFormat {
    public static final int NO_VALUE = -1;

    public final String trackId;
    public final String mimeType;
    public final int bitrate;
    public final long durationUs;
    public final String language;
    public final boolean adaptive;

    private MediaFormat(String trackId, String mimeType, int bitrate, long durationUs, String language) {
        this.trackId = trackId;
        this.mimeType = mimeType;
        this.bitrate = bitrate;
        this.durationUs = durationUs;
        this.language = language;
        this.adaptive = false;
    }

    public static MediaFormat createTextFormat(String trackId, String mimeType, int bitrate, long durationUs,
                                               String language) {
        return new MediaFormat(trackId, mimeType, bitrate, durationUs, language);
    }
}
