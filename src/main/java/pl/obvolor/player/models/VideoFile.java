/*
 * Carries what a player needs to open one piece of content: its URI, a numeric content type,
 * optional ids, a start position, request headers and subtitles. The SOURCE_ names label stream
 * formats as text, and the TYPE_ values number the content kinds stored in contentType. @Getter
 * and @Setter add accessors for every field, and getSubtitles overrides the generated getter.
 */
package pl.obvolor.player.models;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VideoFile {
    public static final String SOURCE_DASH = "DASH";
    public static final String SOURCE_DASH_HEVC = "DASH_HEVC";
    public static final String SOURCE_HLS = "HLS";
    public static final String SOURCE_SS = "SS";
    public static final String SOURCE_SS_HEVC = "SS_HEVC";
    public static final String SOURCE_HLS_HEVC = "HLS_HEVC";
    public static final String SOURCE_MP4 = "MP4";
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_MP4 = 3;
    public static final int TYPE_MP3 = 4;
    public static final int TYPE_M4A = 5;
    public static final int TYPE_WEBM = 6;
    public static final int TYPE_TS = 7;
    public static final int TYPE_AAC = 8;
    public static final int TYPE_SMIL = 9;

    public static final int TYPE_JSON = 10;
    public static final int TYPE_JSON_ARRAY = 11;
    private Uri alternativeContentUri;
    private String contentId;
    private int contentType;
    private Uri contentUri;
    private int position;
    /**
     * Null until set, so readers must handle having no headers.
     */
    private Map<String, String> requestHeaders = null;
    private List<Subtitle> subtitles;
    private String videoSessionId;

    public VideoFile(Uri contentUri, int contentType, String contentId) {
        this.contentUri = contentUri;
        this.contentType = contentType;
        this.contentId = contentId;
    }

    /**
     * contentId and the other fields keep their defaults: null, or 0 for position.
     */
    public VideoFile(Uri contentUri, int contentType) {
        this.contentUri = contentUri;
        this.contentType = contentType;
    }

    public List<Subtitle> getSubtitles() {
        if (subtitles == null) {
            // The empty list is new on each call and is never stored, so items added to it are
            // lost; use the setter to attach subtitles.
            return new ArrayList<>();
        }

        return subtitles;
    }

}
