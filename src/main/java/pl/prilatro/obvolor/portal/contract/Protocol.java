/*
 * Shared constants: the supported API version as major and minor numbers, media type strings,
 * content type strings, and a date-time pattern.
 */
package pl.prilatro.obvolor.portal.contract;

public interface Protocol {

    int SupportedApiVersionMajor = 370;
    int SupportedApiVersionMinor = 0;

    String MEDIA_TYPE_VIDEO = "videos";
    String MEDIA_TYPE_AUDIO = "audios";

    String TYPE_VOD = "VOD";
    String TYPE_TVOD = "TVOD";
    String TYPE_LIVE = "LIVE";
    String TYPE_MOVIE = "MOVIE";
    String TYPE_PROGRAMME = "PROGRAMME";
    String TYPE_TRAILER = "TRAILER";
    String TYPE_CATCHUP = "CATCHUP";
    String TYPE_EPISODE = "EPISODE";
    String TYPE_OFFLINE = "OFFLINE";

    String TYPE_RECORDING = "RECORDING";
    String TYPE_DOWNLOAD = "DOWNLOAD";

    /**
     * HH is the 24-hour clock, and the pattern carries no time zone, so parsing uses whatever zone
     * the formatter is given.
     */
    String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
}
