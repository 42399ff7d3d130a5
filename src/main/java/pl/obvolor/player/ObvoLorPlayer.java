package pl.obvolor.player;

import android.content.Context;

import java.util.Map;

import pl.obvolor.player.utils.PlayOptions;

/**
 * The old player's entry: settings shared by its players, the resolver and the recorder.
 */
public class ObvoLorPlayer {

    public static final String LIBRARY_VERSION = "1.5";

    /**
     * Headers sent with the playlist and licence requests; null sends none.
     */
    public static Map<String, String> licenceServerHeaders;

    public static Map<String, String> getLicenceServerHeaders() {
        return licenceServerHeaders;
    }

    public static String getLibraryVersion() {
        return LIBRARY_VERSION;
    }

    /**
     * Hardware decoding turned off in the play options marks the device's decoder as failing, so
     * DRM falls back to L3 as the renderer builder does.
     */
    public static boolean hasHardwareDecoderError(Context context) {
        return !PlayOptions.isHardwareDecoding();
    }
}
