package pl.obvolor.player.players.exo;

import android.annotation.TargetApi;
import android.media.MediaDrm;

import java.io.IOException;
import java.util.UUID;

/**
 * Posts key requests to the URL that the request itself names.
 */
@TargetApi(18)
public class SmoothStreamingTestMediaDrmCallback extends WidevineDrmCallback {

    public SmoothStreamingTestMediaDrmCallback() {
        super(null, null);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request) throws IOException {
        return executePost(request.getDefaultUrl(), request.getData(), null);
    }
}
