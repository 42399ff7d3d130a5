package pl.obvolor.player.players.exo;

import java.io.File;

/**
 * The Widevine callback of a downloaded item; its key set id is stored in keySetIdFile.
 */
public class WidevineResoringDrmCallback extends WidevineDrmCallback {

    public final File keySetIdFile;

    public WidevineResoringDrmCallback(String contentId, String videoSessionId, File keySetIdFile) {
        super(contentId, videoSessionId);
        this.keySetIdFile = keySetIdFile;
    }
}
