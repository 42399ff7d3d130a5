/*
 * Numbered catalogue of playback errors. Each ErrorCode belongs to an ErrorSpace whose base, a
 * multiple of 100, is added to the code's own offset, so TIMEOUT becomes 100 + 3 = 103.
 * AtdsPlaybackError wraps one ErrorCode and reports that sum through getCode and toString. The
 * class holds one shared constant for every ErrorCode value.
 */
package pl.obvolor.player.models;

public class AtdsPlaybackError {

    /**
     * Each constant is named exactly as the ErrorCode it wraps. A new ErrorCode gets no shared
     * instance unless a matching constant is added here.
     */
    public static final AtdsPlaybackError
        GENERIC_NETWORK             = new AtdsPlaybackError(ErrorCode.GENERIC_NETWORK),
        BAD_HTTP_STATUS             = new AtdsPlaybackError(ErrorCode.BAD_HTTP_STATUS),
        HTTP_ERROR                  = new AtdsPlaybackError(ErrorCode.HTTP_ERROR),
        TIMEOUT                     = new AtdsPlaybackError(ErrorCode.TIMEOUT),
        MALFORMED_DATA_URI          = new AtdsPlaybackError(ErrorCode.MALFORMED_DATA_URI),
        GENERIC_MEDIA               = new AtdsPlaybackError(ErrorCode.GENERIC_MEDIA),
        BAD_CONTENT_TYPE            = new AtdsPlaybackError(ErrorCode.BAD_CONTENT_TYPE),
        GENERIC_PLAYLIST            = new AtdsPlaybackError(ErrorCode.GENERIC_PLAYLIST),
        FAILED_DOWNLOAD_PLAYLIST    = new AtdsPlaybackError(ErrorCode.FAILED_DOWNLOAD_PLAYLIST),
        FAILED_PARSE_PLAYLIST       = new AtdsPlaybackError(ErrorCode.FAILED_PARSE_PLAYLIST),
        NO_MATCHING_VIDEO           = new AtdsPlaybackError(ErrorCode.NO_MATCHING_VIDEO),
        GENERIC_MANIFEST            = new AtdsPlaybackError(ErrorCode.GENERIC_MANIFEST),
        FAILED_DOWNLOAD_MANIFEST    = new AtdsPlaybackError(ErrorCode.FAILED_DOWNLOAD_MANIFEST),
        FAILED_PARSE_MANIFEST       = new AtdsPlaybackError(ErrorCode.FAILED_PARSE_MANIFEST),
        GENERIC_DRM                 = new AtdsPlaybackError(ErrorCode.GENERIC_DRM),
        UNSUPPORTED_DRM             = new AtdsPlaybackError(ErrorCode.UNSUPPORTED_DRM),
        DEVICE_ROOTED               = new AtdsPlaybackError(ErrorCode.DEVICE_ROOTED),
        FAILED_HARDWARE_DECODING    = new AtdsPlaybackError(ErrorCode.FAILED_HARDWARE_DECODING),
        NO_LICENSE_URL              = new AtdsPlaybackError(ErrorCode.NO_LICENSE_URL),
        FAILED_FETCH_LICENSE        = new AtdsPlaybackError(ErrorCode.FAILED_FETCH_LICENSE),
        BAD_LICENSE                 = new AtdsPlaybackError(ErrorCode.BAD_LICENSE),
        GENERIC_PLAYER              = new AtdsPlaybackError(ErrorCode.GENERIC_PLAYER),
        ILLEGAL_STATE               = new AtdsPlaybackError(ErrorCode.ILLEGAL_STATE),
        INTERNAL_PLAYER_ERROR       = new AtdsPlaybackError(ErrorCode.INTERNAL_PLAYER_ERROR),
        FAILED_DASH_HLS             = new AtdsPlaybackError(ErrorCode.FAILED_DASH_HLS);

    /**
     * Each space's code is the base added to an ErrorCode offset. Offsets must stay below 100, or
     * a code would spill into the next space's range.
     */
    public enum ErrorSpace {

        // @formatter:off
        NETWORK(100),
        MEDIA(200),
        PLAYLIST(300),
        MANIFEST(400),
        STREAMING(500),
        DRM(600),
        PLAYER(700),
        STORAGE(800);
        // @formatter:on

        private final int code;

        ErrorSpace(int spaceCode) {
            code = spaceCode;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Each value is a space plus an offset, for example BAD_LICENSE is 600 + 6 = 606 and
     * FAILED_DASH_HLS is 700 + 3 = 703.
     */
    public enum ErrorCode {

        // @formatter:off
        GENERIC_NETWORK(         ErrorSpace.NETWORK),
        BAD_HTTP_STATUS(         ErrorSpace.NETWORK,  1),
        HTTP_ERROR(              ErrorSpace.NETWORK,  2),
        TIMEOUT(                 ErrorSpace.NETWORK,  3),
        MALFORMED_DATA_URI(      ErrorSpace.NETWORK,  4),
        GENERIC_MEDIA(           ErrorSpace.MEDIA),
        BAD_CONTENT_TYPE(        ErrorSpace.MEDIA,    1),
        GENERIC_PLAYLIST(        ErrorSpace.PLAYLIST),
        FAILED_DOWNLOAD_PLAYLIST(ErrorSpace.PLAYLIST, 1),
        FAILED_PARSE_PLAYLIST(   ErrorSpace.PLAYLIST, 2),
        NO_MATCHING_VIDEO(       ErrorSpace.PLAYLIST, 3),
        GENERIC_MANIFEST(        ErrorSpace.MANIFEST),
        FAILED_DOWNLOAD_MANIFEST(ErrorSpace.MANIFEST, 1),
        FAILED_PARSE_MANIFEST(   ErrorSpace.MANIFEST, 2),
        // STREAMING (unused)
        GENERIC_DRM(             ErrorSpace.DRM),
        UNSUPPORTED_DRM(         ErrorSpace.DRM,      1),
        DEVICE_ROOTED(           ErrorSpace.DRM,      2),
        FAILED_HARDWARE_DECODING(ErrorSpace.DRM,      3),
        NO_LICENSE_URL(          ErrorSpace.DRM,      4),
        FAILED_FETCH_LICENSE(    ErrorSpace.DRM,      5),
        BAD_LICENSE(             ErrorSpace.DRM,      6),
        // STORAGE (unused)
        GENERIC_PLAYER(          ErrorSpace.PLAYER),
        ILLEGAL_STATE(           ErrorSpace.PLAYER,   1),
        INTERNAL_PLAYER_ERROR(   ErrorSpace.PLAYER,   2),
        FAILED_DASH_HLS(         ErrorSpace.PLAYER,   3);
        // @formatter:on

        private final ErrorSpace space;
        /**
         * Offset within the space, not the full number; read the full number through getCode.
         */
        private final int code;

        /**
         * Generic entries use this constructor, so their offset is 0 and the code equals the space
         * base, e.g. GENERIC_MEDIA is 200.
         */
        ErrorCode(ErrorSpace space) {
            this.space = space;
            this.code = 0;
        }

        ErrorCode(ErrorSpace space, int errorCode) {
            this.space = space;
            this.code = errorCode;
        }

        /**
         * Summed on each call rather than stored, so changing a space base renumbers every code in
         * that space.
         */
        public int getCode() {
            return space.getCode() + code;
        }
    }

    private final ErrorCode errorCode;

    /**
     * errorCode should be non-null, since getCode and toString both call into it.
     */
    public AtdsPlaybackError(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // Prints the enum name followed by the numeric code in brackets, e.g. TIMEOUT[103].
        return "" + errorCode + "[" + errorCode.getCode() + "]";
    }

    public int getCode() {
        return errorCode.getCode();
    }

}
