/*
 * Read-only description of one audio rendition: bitrate, bps, channel count, codec string and
 * sample rate. Each is zero or null when unset.
 */
package pl.obvolor.player.models;

public class JSONProfileAudio {

    private long bitrate;
    private int bps;
    private int channels;
    private String codec;
    private long sampleRate;

    public long getBitrate() {
        return bitrate;
    }

    public int getBps() {
        return bps;
    }

    public int getChannels() {
        return channels;
    }

    public String getCodec() {
        return codec;
    }

    public long getSampleRate() {
        return sampleRate;
    }
}
