/*
 * Describes one playback failure with a numeric code from the constants below, a message, a type,
 * a cause, the root state and the security level. It also carries a linked AtdsPlaybackError whose
 * code and text are exposed through their own getters.
 */
package pl.obvolor.player.models;

public class PlaybackError {

    public static final int TYPE_SEVERE = 0;
    public static final int TYPE_RECOVERABLE = 1;

    public static final int ERROR_WARNING = 98;
    public static final int ERROR_GENERAL = 99;
    public static final int ERROR_MALFORMED_URL = 9;

    public static final int ERROR_NO_MATCHING_VIDEO = 1;
    public static final int ERROR_ILLEGAL_STATE = 2;
    public static final int ERROR_DEVICE_ROOTED = 3;
    public static final int ERROR_UNSUPPORTED_DRM = 4;
    public static final int ERROR_INVALID_RESPONSE_CODE = 5;
    public static final int ERROR_INVALID_CONTENT_TYPE = 6;
    public static final int ERROR_DOWNLOAD_VIDEO_DEFINITION = 7;
    public static final int ERROR_HTTP_DATA_SOURCE = 8;
    public static final int ERROR_SOCKET_TIMEOUT = 10;
    public static final int ERROR_PARSER_EXCEPTION = 11;
    public static final int ERROR_EXOPLAYER = 12;
    public static final int ERROR_DECODER = 13;

    private final AtdsPlaybackError atdsPlaybackError;

    private final int code;
    private final String msg;
    private final int type;
    private final Exception exception;
    private final boolean isRooted;
    private final int securityLevel;

    /**
     * All fields are final and set only here. atdsPlaybackError must be non-null for the Atds
     * getters to work.
     */
    public PlaybackError(
        int code,
        String msg,
        int type,
        Exception exception,
        boolean isRooted,
        int securityLevel,
        AtdsPlaybackError atdsPlaybackError
    ) {
        this.code = code;
        this.msg = msg;
        this.type = type;
        this.exception = exception;
        this.isRooted = isRooted;
        this.securityLevel = securityLevel;
        this.atdsPlaybackError = atdsPlaybackError;
    }

    public int getAtdsErrorCode() {
        return atdsPlaybackError.getCode();
    }

    public String getAtdsErrorString() {
        return atdsPlaybackError.toString();
    }

    public int getCode() {
        return code;
    }

    public String getDiagnosticCode() {
        // Writes code as at least two digits, then 1 or 0 for rooted, then the security level. For
        // example, code 13, rooted, level 3 gives 1313. Widths are minimums, so a code over 99 or
        // a level over 9 makes the string longer instead of cutting it.
        return String.format("%02d%01d%01d", code, isRooted ? 1 : 0, securityLevel);
    }

    public Exception getException() {
        return exception;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

}
