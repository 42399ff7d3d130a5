/*
 * Lists the playback error kinds that tracking can report, each with the integer code that onError
 * sends in a record's last field. fromPlaybackError turns a player PlaybackError into one of these
 * kinds by its numeric code.
 */
package pl.prilatro.obvolor.portal.managers.tracking;

import pl.obvolor.player.models.PlaybackError;

public enum TrackingEventError {
    BAD_HTTP_STATUS(101),
    HTTP_ERROR(102),
    TIMEOUT(103),
    MALFORMED_DATA_URI(104),

    BAD_CONTENT_TYPE(201),

    FAILED_DOWNLOAD_PLAYLIST(301),
    FAILED_PARSE_PLAYLIST(302),
    NO_MATCHING_VIDEO(303),

    FAILED_DOWNLOAD_MANIFEST(401),
    FAILED_PARSE_MANIFEST(402),

    UNSUPPORTED_DRM(601),
    DEVICE_ROOTED(602),
    FAILED_HARDWARE_DECODING(603),
    NO_LICENSE_URL(604),
    FAILED_FETCH_LICENSE(605),
    BAD_LICENSE(606),

    ILLEGAL_STATE(701),
    INTERNAL_PLAYER_ERROR(702),
    FAILED_DASH_HLS(703),

    WATCHING_TOO_LONG(902);

    private final int encoding;

    TrackingEventError(int encoding) {
        this.encoding = encoding;
    }

    public int getEncoding() {
        return encoding;
    }

    /**
     * Any code without its own case falls to HTTP_ERROR, so code 5 or 7 reports as HTTP_ERROR.
     * Several constants, such as BAD_LICENSE, are never returned here.
     */
    public static TrackingEventError fromPlaybackError(PlaybackError playbackError) {
        // maps PlaybackError codes to tracking error encodings
        switch (playbackError.getCode()) {
            case 4:
                return UNSUPPORTED_DRM;
            case 6:
                return BAD_CONTENT_TYPE;
            case 13:
                return FAILED_HARDWARE_DECODING;
            case 10:
                return TIMEOUT;
            case 2:
                return ILLEGAL_STATE;
            case 3:
                return DEVICE_ROOTED;
            case 11:
                return FAILED_PARSE_MANIFEST;
            case 1:
                return NO_MATCHING_VIDEO;
            case 12:
                return INTERNAL_PLAYER_ERROR;
            case 9:
                return MALFORMED_DATA_URI;
            default:
                return HTTP_ERROR;
        }
    }
}
