/*
 * Read-only description of one video rendition: its bitrate, codec string and resolution.
 */
package pl.obvolor.player.models;

public class JSONProfileVideo {

    private long bitrate;
    private String codec;
    private JSONVideoResolution resolution;

    public long getBitrate() {
        return bitrate;
    }

    public String getCodec() {
        return codec;
    }

    public JSONVideoResolution getResolution() {
        return resolution;
    }

    /**
     * True when the lower-cased codec string contains 42e0. A null codec throws.
     */
    public boolean isBaseProfile() {
        return codec.toLowerCase().contains("42e0");
    }

}
